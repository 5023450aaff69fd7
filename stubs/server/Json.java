// Part of the stand-in for the app's server (see AppServer): a small JSON reader and writer.
// Objects read as LinkedHashMap, arrays as ArrayList, whole numbers as Long, other numbers as BigDecimal.
package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
    private final String s;
    private int i;

    private Json(String s) { this.s = s; }

    static Object parse(String text) {
        Json j = new Json(text);
        Object v = j.value();
        if (j.ws() < text.length()) throw j.err("trailing text");
        return v;
    }

    private IllegalArgumentException err(String what) { return new IllegalArgumentException("bad JSON at " + i + ": " + what); }

    private int ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; return i; }

    private char next(String allowed) {
        ws();
        char c = s.charAt(i++);
        if (allowed.indexOf(c) < 0) throw err("expected one of " + allowed);
        return c;
    }

    private Object value() {
        if (ws() >= s.length()) throw err("end of text");
        char c = s.charAt(i);
        if (c == '{') {
            Map<String, Object> m = new LinkedHashMap<>();
            i++;
            if (s.charAt(ws()) == '}') { i++; return m; }
            do {
                next("\"");
                i--;
                String k = str();
                next(":");
                m.put(k, value());
            } while (next(",}") == ',');
            return m;
        }
        if (c == '[') {
            List<Object> l = new ArrayList<>();
            i++;
            if (s.charAt(ws()) == ']') { i++; return l; }
            do l.add(value()); while (next(",]") == ',');
            return l;
        }
        if (c == '"') return str();
        for (Object lit : new Object[] {true, false, null})
            if (s.startsWith(String.valueOf(lit), i)) { i += String.valueOf(lit).length(); return lit; }
        int st = i;
        while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
        if (st == i) throw err("value expected");
        BigDecimal n = new BigDecimal(s.substring(st, i));
        try { return n.longValueExact(); } catch (ArithmeticException e) { return n; }
    }

    private String str() {
        StringBuilder b = new StringBuilder();
        i++;
        for (char c; (c = s.charAt(i++)) != '"'; ) {
            if (c != '\\') { b.append(c); continue; }
            char e = s.charAt(i++);
            int k = "nrtbf".indexOf(e);
            if (k >= 0) b.append("\n\r\t\b\f".charAt(k));
            else if (e == 'u') { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
            else b.append(e);
        }
        return b.toString();
    }

    static String write(Object v) {
        StringBuilder b = new StringBuilder();
        write(b, v);
        return b.toString();
    }

    private static void write(StringBuilder b, Object v) {
        if (v == null || v instanceof Boolean || v instanceof Long || v instanceof Integer) b.append(v);
        else if (v instanceof BigDecimal) b.append(((BigDecimal) v).toPlainString());
        else if (v instanceof Number) b.append(v);
        else if (v instanceof Map || v instanceof List) {
            boolean isMap = v instanceof Map;
            b.append(isMap ? '{' : '[');
            String sep = "";
            for (Object o : isMap ? ((Map<?, ?>) v).entrySet() : (List<?>) v) {
                b.append(sep);
                sep = ",";
                if (isMap) { quote(b, String.valueOf(((Map.Entry<?, ?>) o).getKey())); b.append(':'); o = ((Map.Entry<?, ?>) o).getValue(); }
                write(b, o);
            }
            b.append(isMap ? '}' : ']');
        } else quote(b, v.toString());
    }

    private static void quote(StringBuilder b, String s) {
        b.append('"');
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        b.append('"');
    }
}
