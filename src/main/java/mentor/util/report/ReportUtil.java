/*
 * Fills a Jasper report parameter map with values shared by a company's reports. These are the
 * name, the Empresa itself, the formatted CNPJ and state registration, the old and new subreport
 * folders, and a logo image. Every folder path comes from the user.dir system property joined with
 * File.separator and ends in a separator, so a file name can be appended. Each getDefaultParams
 * call reads the wrapped Empresa afresh.
 */
package mentor.util.report;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;

import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import mentor.util.FormatUtil;

import net.sf.jasperreports.engine.JRImageRenderer;

public class ReportUtil {

	/**
	 * Parameter names for the reports/ folder tree; the unsuffixed SUBREPORT_DIR_* names below
	 * carry the relatorios/ tree.
	 */
	public static final String SUBREPORT_DIR_IND_NEW = "SUB_DIR_SINGLE";
	public static final String SUBREPORT_DIR_LIST_NEW = "SUB_DIR_LIST";
	public static final String SUBREPORT_DIR_OUTR_NEW = "SUB_DIR_OTHERS";
	public static final String NOME_EMPRESA = "NOME_EMPRESA";
	public static final String CNPJ_NOME = "CNPJ_NOME";
	public static final String INSCRICAO_ESTADUAL_NOME = "INSCRICAO_ESTADUAL_NOME";
	public static final String CNPJ = "CNPJ";
	public static final String INSCRICAO_ESTADUAL = "INSCRICAO_ESTADUAL";
	public static final String INSCRICAO = "INSCRICAO";
	/**
	 * getDefaultParams does not put ID_INICIAL, ID_FINAL, FECHO, LOGO, ENTRADA_SAIDA, DATA_INICIAL
	 * or DATA_FINAL.
	 */
	public static final String ID_INICIAL = "ID_INICIAL";
	public static final String ID_FINAL = "ID_FINAL";
	public static final String FECHO = "FECHO";
	public static final String LOGO = "LOGO";
	public static final String LOGO_RELATORIO = "LOGO_RELATORIO";
	public static final String SUBREPORT_DIR_IND = "SUBREPORT_DIR_IND";
	public static final String SUBREPORT_DIR_LIST = "SUBREPORT_DIR_LIST";
	public static final String SUBREPORT_DIR_OUTR = "SUBREPORT_DIR_OUTR";
	public static final String ENTRADA_SAIDA = "ENTRADA_SAIDA";
	public static final String DATA_INICIAL = "DATA_INICIAL";
	public static final String DATA_FINAL = "DATA_FINAL";
	public static final String EMPRESA_LOGADA = "EMPRESA_LOGADA";

	private final Empresa empresa;

	public ReportUtil(Empresa empresa) {
		this.empresa = empresa;
	}

	public static ReportUtil instance(Empresa empresa) {
		return new ReportUtil(empresa);
	}

	/**
	 * Without a complemento, this gives an empty string. A null or ISENTO value (in any case) is
	 * returned as is. Any other value is masked for the state of the address city. formatIE
	 * returns null for values shorter than five characters or when masking fails.
	 */
	private String getFormattedInscEst() {
		if (empresa.getPessoa().getComplemento() == null) {
			return "";
		}
		if ((empresa.getPessoa().getComplemento().getInscEst() == null || empresa.getPessoa().getComplemento().getInscEst().equalsIgnoreCase("ISENTO"))) {
			return empresa.getPessoa().getComplemento().getInscEst();
		}
		return FormatUtil.formatIE(empresa.getPessoa().getEndereco().getCidade().getUf().getSigla(), empresa.getPessoa().getComplemento().getInscEst());
	}

	/**
	 * Gives an empty string without a complemento. Gives null when formatCNPJCPF rejects the
	 * value, for example ten characters or fewer, or a null CNPJ, whose length call throws inside
	 * formatCNPJCPF's try.
	 */
	private String getFormattedCNPJ() {
		Complemento c = empresa.getPessoa().getComplemento();
		if (c != null) {
			return FormatUtil.formatCNPJCPF(c.getCnpj());
		}
		return "";
	}

	/**
	 * Tries /images/LogoMentor.png, then img.png in the working directory. If neither exists, it
	 * writes a blank white 200 by 200 PNG to img.png, which f already names, so the new file is
	 * read back. An IOException gives null.
	 */
	private static byte[] criarImagem() {
		try {
			File f = new File("/images/LogoMentor.png");
			if (!f.exists()) {
				f = new File("img.png");
			}
			if (!f.exists()) {
				int width = 200;
				int height = 200;
				BufferedImage buffer = new BufferedImage(width, height,
						BufferedImage.TYPE_INT_RGB);
				Graphics g = buffer.createGraphics();
				g.setColor(Color.WHITE);
				g.fillRect(0, 0, width, height);
				g.setColor(Color.BLACK);
				ImageIO.write(buffer, "png", new File("img.png"));
			}
			return ContatoFileChooserUtilities.getBytesOfFile(f.getAbsolutePath());
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private byte[] getBytesImage() {
		byte[] img = null;
		// A logo stored on the company data takes precedence; the file fallback is read only when
		// that logo is null.
		if(empresa.getEmpresaDados().getLogoRelatorios() == null){
			img = criarImagem();
		} else{
			img = empresa.getEmpresaDados().getLogoRelatorios();
		}
		return img;
	}

	/**
	 * A null map is replaced by a new HashMap. Otherwise the caller's map is filled in place,
	 * overwriting any of these keys it already held, and the same map is returned.
	 */
	public Map getDefaultParams(Map params) {
		if (params == null) {
			params = new HashMap();
		}
		params.put(SUBREPORT_DIR_IND_NEW, getNewSubReportDirIndividual());
		params.put(SUBREPORT_DIR_LIST_NEW, getNewSubReportDirListagens());
		params.put(SUBREPORT_DIR_OUTR_NEW, getNewSubReportDirOutros());
		params.put(NOME_EMPRESA, empresa.getPessoa().getNome());
		params.put(EMPRESA_LOGADA, empresa);
		// The CNPJ is formatted once per key and the state registration three times, so each name
		// holds the same formatted value.
		params.put(CNPJ_NOME, getFormattedCNPJ());
		params.put(CNPJ, getFormattedCNPJ());
		params.put(INSCRICAO_ESTADUAL_NOME, getFormattedInscEst());
		params.put(INSCRICAO_ESTADUAL, getFormattedInscEst());
		params.put(INSCRICAO, getFormattedInscEst());
		params.put(SUBREPORT_DIR_IND, getSubReportDirIndividual());
		params.put(SUBREPORT_DIR_LIST, getSubReportDirListagens());
		params.put(SUBREPORT_DIR_OUTR, getSubReportDirOutros());
		// The logo bytes are wrapped in a JRImageRenderer, so a report image element can draw
		// them.
		params.put(LOGO_RELATORIO, JRImageRenderer.getInstance(getBytesImage()));
		return params;
	}

	/**
	 * With user.dir /opt/app and File.separator '/', this returns
	 * /opt/app/relatorios/individuais/. The sibling methods differ only in the folder names.
	 */
	public static String getPathRelatoriosIndividuais() {
		String path = System.getProperty("user.dir");
		return path + File.separator + "relatorios" + File.separator + "individuais" + File.separator;
	}

	public static String getPathListagens() {
		String path = System.getProperty("user.dir");
		return path + File.separator + "relatorios" + File.separator + "listagens" + File.separator;
	}

	public static String getPathOutros() {
		String path = System.getProperty("user.dir");
		return path + File.separator + "relatorios" + File.separator + "outros" + File.separator;
	}

	public static String getNewPathIndividuais() {
		String path = System.getProperty("user.dir");
		return path + File.separator + "reports" + File.separator + "single" + File.separator;
	}

	public static String getNewPathListagens() {
		String path = System.getProperty("user.dir");
		return path + File.separator + "reports" + File.separator + "list" + File.separator;
	}

	public static String getNewPathOutros() {
		String path = System.getProperty("user.dir");
		return path + File.separator + "reports" + File.separator + "others" + File.separator;
	}

	public static String getPathReports() {
		String path = System.getProperty("user.dir");
		return path + File.separator + "reports" + File.separator;
	}

	/**
	 * Subreport folders sit one level below each report folder, as in
	 * /opt/app/relatorios/individuais/subreports/.
	 */
	public static String getSubReportDirIndividual() {
		String path = System.getProperty("user.dir");
		return path + File.separator + "relatorios" + File.separator + "individuais" + File.separator + "subreports" + File.separator;
	}

	public static String getSubReportDirOutros() {
		String path = System.getProperty("user.dir");
		return path + File.separator + "relatorios" + File.separator + "outros" + File.separator + "subreports" + File.separator;
	}

	public static String getSubReportDirListagens() {
		String path = System.getProperty("user.dir");
		return path + File.separator + "relatorios" + File.separator + "listagens" + File.separator + "subreports" + File.separator;
	}

	public static String getNewSubReportDirIndividual() {
		String path = System.getProperty("user.dir");
		return path + File.separator + "reports" + File.separator + "single" + File.separator + "subreports" + File.separator;
	}

	public static String getNewSubReportDirOutros() {
		String path = System.getProperty("user.dir");
		return path + File.separator + "reports" + File.separator + "others" + File.separator + "subreports" + File.separator;
	}

	public static String getNewSubReportDirListagens() {
		String path = System.getProperty("user.dir");
		return path + File.separator + "reports" + File.separator + "list" + File.separator + "subreports" + File.separator;
	}
}
