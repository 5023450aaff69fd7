// Stand-in for NET_TIME of the device vendor's NetSDK (not served by any registry): the date-time
// struct, with only the fields com.lc.btl.lf.util.TimeUtils reads and writes.
package com.company.NetSDK;

public class NET_TIME {
    public long dwYear;
    public long dwMonth;
    public long dwDay;
    public long dwHour;
    public long dwMinute;
    public long dwSecond;
}
