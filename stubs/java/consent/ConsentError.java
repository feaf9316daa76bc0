// Stand-in for the consent SDK: an error of the consent flow.
package consent;

public final class ConsentError {

	private final int m_code;
	private final String m_message;

	public ConsentError(int code, String message) {
		m_code = code;
		m_message = message;
	}

	public int getCode() {
		return m_code;
	}

	public String getMessage() {
		return m_message;
	}
}
