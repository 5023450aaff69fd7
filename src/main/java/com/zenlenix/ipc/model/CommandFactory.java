/*
 * Turns a numeric command code and an on/off flag into a CommandModel. Command maps each enum
 * constant to its code, and getByValue finds the constant for a code. getCommandModel then puts a
 * single entry, the constant's name mapped to the flag, into the model's data map. The model's cmd
 * is always the code as passed in, even when no constant matches.
 */
package com.zenlenix.ipc.model;

import java.util.HashMap;
import java.util.Map;

public class CommandFactory {

    /**
     * Codes are written in hex, so 0x1009 is 4105 and the next one, 0x1010, is 4112. Callers must
     * send these exact numbers.
     */
    public static enum Command{
        ModifyHost(1),
        VideoCache(0x1001),
        EnableLog(0x1002),
        ShowClassName(0x1003),
        CheckMemoryLeak(0x1004),
        PrintActionName(0x1005),
        EnableMQTTLog(0x1007),
        EnablePlaySDKLog(0x1008),
        EnableEventReport(0x1009),
        ShowErrorHUDRemind(0x1010),
        ShowAddEventWindow(0x1011),
        ForceAHEncryption(0x1012),
        ForceMTS(0x1013),
        ShowDoKit(0x1014),
        EnableStreamFlag(0x1015),
        EnableDebug(0x1016),
        EnableRnIp(0x1017),
        EnableWriteLogToIpconfig(0x1018),
        RnDebugConfig(0x1019),
        MediaTalkConfig(0x1020),
        MediaIpv6(0x1021);
        public int value;
        Command(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }

        /**
         * Scans the constants one by one and returns the first whose code equals value, or null
         * when none does.
         */
        public static Command getByValue(int value) {
            Command command = null;
            for (Command c: values()) {
                if (c.getValue() == value) {
                    command = c;
                    break;
                }
            }
            return command;
        }
    }

    /**
     * Example: getCommandModel(0x1002, true) gives a model with cmd 4098 and data {"EnableLog":
     * true}. getCommandModel(1, false) gives cmd 1 and data {"ModifyHost": false}.
     */
    public static CommandModel getCommandModel(int value, boolean isOpen) {
        CommandModel commandModel = new CommandModel(value);
        Map<String, Object> map = new HashMap<>();
        Command command = CommandFactory.Command.getByValue(value);
        // For an unknown code the model still carries the code and a timestamp, but its data is an
        // empty map.
        if (command == null) {
            commandModel.operate.data = map;
            return commandModel;
        }
        switch (command) {
            case ModifyHost:
                map.put(Command.ModifyHost.name(), isOpen);
                break;
            case VideoCache:
                map.put(Command.VideoCache.name(), isOpen);
                break;
            case EnableLog:
                map.put(Command.EnableLog.name(), isOpen);
                break;
            case ShowClassName:
                map.put(Command.ShowClassName.name(), isOpen);
                break;
            case CheckMemoryLeak:
                map.put(Command.CheckMemoryLeak.name(), isOpen);
                break;
            case PrintActionName:
                map.put(Command.PrintActionName.name(), isOpen);
                break;
            case EnableMQTTLog:
                map.put(Command.EnableMQTTLog.name(), isOpen);
                break;
            case EnablePlaySDKLog:
                map.put(Command.EnablePlaySDKLog.name(), isOpen);
                break;
            case EnableEventReport:
                map.put(Command.EnableEventReport.name(), isOpen);
                break;
            case ShowErrorHUDRemind:
                map.put(Command.ShowErrorHUDRemind.name(), isOpen);
                break;
            case ShowAddEventWindow:
                map.put(Command.ShowAddEventWindow.name(), isOpen);
                break;
            case ForceAHEncryption:
                map.put(Command.ForceAHEncryption.name(), isOpen);
                break;
            case ForceMTS:
                map.put(Command.ForceMTS.name(), isOpen);
                break;
            case ShowDoKit:
                map.put(Command.ShowDoKit.name(), isOpen);
                break;
            case EnableStreamFlag:
                map.put(Command.EnableStreamFlag.name(), isOpen);
                break;
            case EnableDebug:
                map.put(Command.EnableDebug.name(), isOpen);
                break;
            case EnableRnIp:
                map.put(Command.EnableRnIp.name(), isOpen);
                break;
            case EnableWriteLogToIpconfig:
                map.put(Command.EnableWriteLogToIpconfig.name(), isOpen);
                break;
            case MediaIpv6:
                map.put(Command.MediaIpv6.name(), isOpen);
                break;
            // RnDebugConfig and MediaTalkConfig have no case of their own and land here, so their
            // map stays empty.
            default:
                break;
        }
        commandModel.operate.data = map;
        return commandModel;
    }
}
