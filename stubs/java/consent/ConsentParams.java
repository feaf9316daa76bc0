// Stand-in for the consent SDK: the parameters of a consent information update.
package consent;

public final class ConsentParams {

	private final boolean m_underAgeOfConsent;

	private ConsentParams(boolean underAgeOfConsent) {
		m_underAgeOfConsent = underAgeOfConsent;
	}

	public boolean isUnderAgeOfConsent() {
		return m_underAgeOfConsent;
	}

	public static final class Builder {
		private boolean m_underAgeOfConsent = false;

		public Builder setUnderAgeOfConsent(boolean underAgeOfConsent) {
			m_underAgeOfConsent = underAgeOfConsent;
			return this;
		}

		public ConsentParams build() {
			return new ConsentParams(m_underAgeOfConsent);
		}
	}
}
