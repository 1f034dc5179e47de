/*
 * Part of the replacement server (stubs/server) that stands in for the app's back-end, the
 * hotel-supplier SOAP API and the comment-analysis API. It is a test stand-in, not a defect.
 *
 * Json: a tiny JSON reader and writer. Objects are LinkedHashMap, arrays ArrayList, numbers
 * Long or Double. The writer escapes every non-ASCII character as \\uXXXX, so replies read
 * the same whatever default charset the client decodes with.
 */
package hotelstub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
	private final String s;
	private int i;

	private Json(String s) {
		this.s = s;
	}

	static Object parse(String text) {
		Json p = new Json(text);
		Object v = p.value();
		p.ws();
		if (p.i != p.s.length()) throw p.err("trailing text");
		return v;
	}

	/** Builds an ordered object from key, value pairs. */
	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
		return m;
	}

	static String write(Object v) {
		StringBuilder sb = new StringBuilder();
		write(v, sb);
		return sb.toString();
	}

	private static void write(Object v, StringBuilder sb) {
		if (v == null) {
			sb.append("null");
		} else if (v instanceof Map) {
			sb.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				if (!first) sb.append(',');
				first = false;
				quote(String.valueOf(e.getKey()), sb);
				sb.append(':');
				write(e.getValue(), sb);
			}
			sb.append('}');
		} else if (v instanceof List) {
			sb.append('[');
			boolean first = true;
			for (Object o : (List<?>) v) {
				if (!first) sb.append(',');
				first = false;
				write(o, sb);
			}
			sb.append(']');
		} else if (v instanceof Double || v instanceof Float) {
			double d = ((Number) v).doubleValue();
			if (d == Math.rint(d) && Math.abs(d) < 1e15) sb.append((long) d);
			else sb.append(d);
		} else if (v instanceof Number || v instanceof Boolean) {
			sb.append(v);
		} else {
			quote(v.toString(), sb);
		}
	}

	private static void quote(String str, StringBuilder sb) {
		sb.append('"');
		for (int k = 0; k < str.length(); k++) {
			char c = str.charAt(k);
			switch (c) {
			case '"': sb.append("\\\""); break;
			case '\\': sb.append("\\\\"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			default:
				if (c < 0x20 || c > 0x7e) sb.append(String.format("\\u%04x", (int) c));
				else sb.append(c);
			}
		}
		sb.append('"');
	}

	private RuntimeException err(String what) {
		return new IllegalArgumentException("JSON " + what + " at " + i);
	}

	private void ws() {
		while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
	}

	private Object value() {
		ws();
		if (i >= s.length()) throw err("end");
		char c = s.charAt(i);
		if (c == '{') {
			Map<String, Object> m = new LinkedHashMap<>();
			i++;
			ws();
			if (s.charAt(i) == '}') { i++; return m; }
			while (true) {
				ws();
				String k = string();
				ws();
				if (s.charAt(i++) != ':') throw err("':' expected");
				m.put(k, value());
				ws();
				char d = s.charAt(i++);
				if (d == '}') return m;
				if (d != ',') throw err("',' expected");
			}
		}
		if (c == '[') {
			List<Object> l = new ArrayList<>();
			i++;
			ws();
			if (s.charAt(i) == ']') { i++; return l; }
			while (true) {
				l.add(value());
				ws();
				char d = s.charAt(i++);
				if (d == ']') return l;
				if (d != ',') throw err("',' expected");
			}
		}
		if (c == '"') return string();
		if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
		if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
		if (s.startsWith("null", i)) { i += 4; return null; }
		int st = i;
		while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0) i++;
		String num = s.substring(st, i);
		if (num.isEmpty()) throw err("value expected");
		// Only an optional minus followed by digits becomes a Long; anything with a dot, exponent
		// or plus goes to Double, so "7" gives 7 and "7.0" gives 7.0.
		if (num.matches("-?\\d+")) return Long.valueOf(num);
		return Double.valueOf(num);
	}

	private String string() {
		if (s.charAt(i) != '"') throw err("string expected");
		i++;
		StringBuilder sb = new StringBuilder();
		while (true) {
			char c = s.charAt(i++);
			if (c == '"') return sb.toString();
			if (c != '\\') { sb.append(c); continue; }
			char e = s.charAt(i++);
			switch (e) {
			case 'n': sb.append('\n'); break;
			case 't': sb.append('\t'); break;
			case 'r': sb.append('\r'); break;
			case 'b': sb.append('\b'); break;
			case 'f': sb.append('\f'); break;
			case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
			// Escapes other than those listed keep the escaped character, so "\/" gives "/" as
			// JSON requires, and "\q", which JSON does not allow, gives "q".
			default: sb.append(e);
			}
		}
	}
}
