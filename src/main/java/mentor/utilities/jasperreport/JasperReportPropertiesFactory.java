/*
 * Supplies fixed JasperReports design helpers: the four text alignment choices as name/value
 * pairs, the report DOCTYPE for JDOM output, and an entity resolver that redirects DTD lookups to
 * a local copy. The resolver lets XML parsing read jasperreport.dtd from the configured folder
 * instead of fetching the system id named in the document.
 */
package mentor.utilities.jasperreport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mentorcore.util.CoreReportUtil;

import org.jdom2.DocType;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class JasperReportPropertiesFactory {

	public static List getAlinhamentos() {
		List lista = new ArrayList();
		JasperReportProperties jp = new JasperReportProperties("Esquerdo", "Left");
		lista.add(jp);
		jp = new JasperReportProperties("Direito", "Right");
		lista.add(jp);
		jp = new JasperReportProperties("Centralizado", "Center");
		lista.add(jp);
		jp = new JasperReportProperties("Justificado", "Justified");
		lista.add(jp);
		return lista;
	}

	public static DocType getDocTypeJasperReport() {

		DocType doc = new DocType("jasperReport", "//JasperReports//DTD Report Design//EN",
				"http://jasperreports.sourceforge.net/dtds/jasperreport.dtd");

		return doc;
	}

	public static DTDResolver getDTDResolver() {
		return new JasperReportPropertiesFactory.DTDResolver();
	}

	public static class DTDResolver implements EntityResolver {

		@Override
		public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
			System.out.println(publicId + "\n" + systemId);
			InputSource in = new InputSource();
			// Every entity, whatever its ids, resolves to the same local DTD path built from
			// CoreReportUtil's folder.
			in.setSystemId("file:///" + CoreReportUtil.getPathOutros() + "jasperreport.dtd");
			in.setPublicId("file:///" + CoreReportUtil.getPathOutros() + "jasperreport.dtd");
			return in;
		}

	}
}
