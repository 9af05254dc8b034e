/*
 * Pairs a display name with a value string; toString shows the name, so lists of these render by
 * label.
 */
package mentor.utilities.jasperreport;

public class JasperReportProperties {

	private String nome;

	private String value;

	public String getNome() {
		return nome;
	}

	public JasperReportProperties() {
		super();
	}

	public JasperReportProperties(String nome, String value) {
		this.nome = nome;
		this.value = value;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String toString() {
		return nome;
	}

	/**
	 * Another instance matches only by identity via Object.equals; any other object matches when
	 * its toString equals value ignoring case, e.g. the string "left" equals the entry whose value
	 * is "Left".
	 */
	public boolean equals(Object obj) {
		if (obj instanceof JasperReportProperties)
			return super.equals(obj);
		else {
			if (this.getValue() != null && obj != null)
				return !this.getValue().equalsIgnoreCase(obj.toString()) ? false : true;
			else
				return false;
		}
	}
}
