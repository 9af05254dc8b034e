/*
 * Edits the page, margins and text styles of a JasperReports receipt template stored as
 * MODELO_RELATORIO_RECIBO.jrxml under CoreReportUtil.getPathOutros(). On construction the template
 * is parsed with JDOM and its root attributes are converted to millimetres to fill the paper and
 * margin fields. The alignment, font and size of the title band's text fields fill the title and
 * content style widgets. Pressing Salvar parses the file again, overwrites those attributes from
 * the widgets (millimetres converted back at 2.83 per mm) and writes the document over the same
 * file.
 */
package mentor.gui.frame.dadosbasicos.estiloRecibo;

import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoComboBoxFonts;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.xml.parsers.DocumentBuilderFactory;

import mentor.utilities.jasperreport.JasperReportProperties;
import mentor.utilities.jasperreport.JasperReportPropertiesFactory;

import mentorcore.util.CoreReportUtil;

import org.jdom2.Attribute;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

/**
 * Panel holding all widgets as fields, so the load path (setValues, getValuesFromCombo) and the
 * save path (modifyFileJRXML, setValuesFromElements) read and write the same components.
 */
public class EstiloReciboFrame extends ContatoPanel {

	private static final TLogger logger = TLogger.get(EstiloReciboFrame.class);

	private ContatoButton btnSalvar;
	private ContatoComboBox cmbAlinhamentoConteudo;
	private ContatoComboBox cmbAlinhamentoTitulo;
	private ContatoComboBoxFonts cmbFonteConteudo;
	private ContatoComboBoxFonts cmbFonteTitulo;
	private ContatoPanel jPanel2;
	private ContatoPanel jPanel3;
	private ContatoPanel jPanel4;
	private ContatoPanel jPanel5;
	private ContatoPanel jPanel6;
	private ContatoLabel lblAlinhamento;
	private ContatoLabel lblAlinhamento1;
	private ContatoLabel lblAltura;
	private ContatoLabel lblFonte;
	private ContatoLabel lblFonte1;
	private ContatoLabel lblLargura;
	private ContatoLabel lblMM;
	private ContatoLabel lblMM1;
	private ContatoLabel lblMM2;
	private ContatoLabel lblMM3;
	private ContatoLabel lblMM4;
	private ContatoLabel lblMM5;
	private ContatoLabel lblMargemDir;
	private ContatoLabel lblMargemEsq;
	private ContatoLabel lblMargemInf;
	private ContatoLabel lblMargemSup;
	private ContatoLabel lblTamanho;
	private ContatoLabel lblTamanho1;
	/**
	 * These six fields hold millimetres; the template stores the same quantities as the integers
	 * getPixels produces.
	 */
	private ContatoIntegerTextField txtAltura;
	private ContatoIntegerTextField txtLargura;
	private ContatoIntegerTextField txtMargemDir;
	private ContatoIntegerTextField txtMargemEsq;
	private ContatoIntegerTextField txtMargemInf;
	private ContatoIntegerTextField txtMargemSup;
	private ContatoIntegerTextField txtTamanhoFonteConteudo;
	private ContatoIntegerTextField txtTamanhoFonteTitulo;

	/**
	 * Creates new form EstiloReciboFrame
	 */
	public EstiloReciboFrame() {
		// Must run before initScreenValues, which replaces combo models and sets field values on
		// components created here.
		initComponents();
		// Loads the template into the widgets; a load failure is only logged, so the panel still
		// opens with empty or partly filled fields.
		initScreenValues();
		putClientProperty("ACCESS", -10);
	}

	private void initComponents() {
		jPanel2 = new ContatoPanel();
		lblAlinhamento = new ContatoLabel();
		cmbAlinhamentoConteudo = new ContatoComboBox();
		lblFonte = new ContatoLabel();
		lblTamanho = new ContatoLabel();
		txtTamanhoFonteConteudo = new ContatoIntegerTextField();
		cmbFonteConteudo = new ContatoComboBoxFonts();
		jPanel3 = new ContatoPanel();
		lblAlinhamento1 = new ContatoLabel();
		cmbAlinhamentoTitulo = new ContatoComboBox();
		lblFonte1 = new ContatoLabel();
		lblTamanho1 = new ContatoLabel();
		txtTamanhoFonteTitulo = new ContatoIntegerTextField();
		cmbFonteTitulo = new ContatoComboBoxFonts();
		jPanel4 = new ContatoPanel();
		btnSalvar = new ContatoButton();
		jPanel5 = new ContatoPanel();
		jPanel6 = new ContatoPanel();
		txtMargemInf = new ContatoIntegerTextField();
		lblMargemInf = new ContatoLabel();
		lblMargemSup = new ContatoLabel();
		lblMargemEsq = new ContatoLabel();
		lblMargemDir = new ContatoLabel();
		txtMargemSup = new ContatoIntegerTextField();
		txtMargemEsq = new ContatoIntegerTextField();
		txtMargemDir = new ContatoIntegerTextField();
		lblMM3 = new ContatoLabel();
		lblMM2 = new ContatoLabel();
		lblMM1 = new ContatoLabel();
		lblMM = new ContatoLabel();
		txtLargura = new ContatoIntegerTextField();
		lblAltura = new ContatoLabel();
		txtAltura = new ContatoIntegerTextField();
		lblLargura = new ContatoLabel();
		lblMM5 = new ContatoLabel();
		lblMM4 = new ContatoLabel();

		jPanel2.setBorder(BorderFactory.createTitledBorder("Estilo Conteúdo"));
		jPanel2.setMinimumSize(new java.awt.Dimension(500, 80));
		jPanel2.setPreferredSize(new java.awt.Dimension(500, 80));
		lblAlinhamento.setText("Alinhamento");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel2.add(lblAlinhamento, gridBagConstraints);
		// Placeholder strings; initScreenValues replaces this model with JasperReportProperties
		// entries, which the casts in setSelectAlignInCombo and setValuesFromElements require.
		cmbAlinhamentoConteudo.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		cmbAlinhamentoConteudo.setMinimumSize(new java.awt.Dimension(200, 18));
		cmbAlinhamentoConteudo.setPreferredSize(new java.awt.Dimension(200, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel2.add(cmbAlinhamentoConteudo, gridBagConstraints);
		lblFonte.setText("Fonte");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel2.add(lblFonte, gridBagConstraints);
		lblTamanho.setText("Tamanho");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel2.add(lblTamanho, gridBagConstraints);
		txtTamanhoFonteConteudo.setMinimumSize(new java.awt.Dimension(50, 18));
		txtTamanhoFonteConteudo.setPreferredSize(new java.awt.Dimension(50, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel2.add(txtTamanhoFonteConteudo, gridBagConstraints);
		cmbFonteConteudo.setPreferredSize(new java.awt.Dimension(187, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel2.add(cmbFonteConteudo, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 20;
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		// The outer constraints stack the sections by gridy: paper format at rows 0 to 5, title
		// style at 6 to 7, content style at 8 to 9 and the save button at row 10.
		add(jPanel2, gridBagConstraints);
		jPanel3.setBorder(BorderFactory.createTitledBorder("Estilo Título"));
		jPanel3.setMinimumSize(new java.awt.Dimension(500, 80));
		jPanel3.setPreferredSize(new java.awt.Dimension(500, 80));
		lblAlinhamento1.setText("Alinhamento");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel3.add(lblAlinhamento1, gridBagConstraints);
		// Same placeholder as the content alignment combo, replaced in initScreenValues before any
		// value is selected.
		cmbAlinhamentoTitulo.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		cmbAlinhamentoTitulo.setMinimumSize(new java.awt.Dimension(200, 18));
		cmbAlinhamentoTitulo.setPreferredSize(new java.awt.Dimension(200, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel3.add(cmbAlinhamentoTitulo, gridBagConstraints);
		lblFonte1.setText("Fonte");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel3.add(lblFonte1, gridBagConstraints);
		lblTamanho1.setText("Tamanho");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel3.add(lblTamanho1, gridBagConstraints);
		txtTamanhoFonteTitulo.setMinimumSize(new java.awt.Dimension(50, 18));
		txtTamanhoFonteTitulo.setPreferredSize(new java.awt.Dimension(50, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel3.add(txtTamanhoFonteTitulo, gridBagConstraints);
		cmbFonteTitulo.setPreferredSize(new java.awt.Dimension(187, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel3.add(cmbFonteTitulo, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 20;
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		add(jPanel3, gridBagConstraints);
		jPanel4.setMinimumSize(new java.awt.Dimension(500, 43));
		btnSalvar.setText("Salvar");
		btnSalvar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnSalvarActionPerformed(evt);
			}
		});
		GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
		jPanel4.setLayout(jPanel4Layout);
		// The flexible gaps on both sides (219 and 218) and above and below (10 each) keep the
		// button centred in its 500 by 43 area.
		jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 500, Short.MAX_VALUE).addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel4Layout.createSequentialGroup().addGap(0, 219, Short.MAX_VALUE).addComponent(btnSalvar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(0, 218, Short.MAX_VALUE))));
		jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 43, Short.MAX_VALUE).addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel4Layout.createSequentialGroup().addGap(0, 10, Short.MAX_VALUE).addComponent(btnSalvar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(0, 10, Short.MAX_VALUE))));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.gridwidth = 20;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weighty = 1.0;
		// weighty 1.0 on the last row lets the button row take the spare vertical space, keeping
		// the sections above packed at the top.
		add(jPanel4, gridBagConstraints);
		jPanel5.setBorder(BorderFactory.createTitledBorder("Formato do Papel"));
		jPanel5.setMinimumSize(new java.awt.Dimension(480, 150));
		jPanel5.setPreferredSize(new java.awt.Dimension(480, 150));
		jPanel6.setBorder(BorderFactory.createTitledBorder("Margens"));
		jPanel6.setMinimumSize(new java.awt.Dimension(480, 90));
		jPanel6.setPreferredSize(new java.awt.Dimension(480, 90));
		txtMargemInf.setMinimumSize(new java.awt.Dimension(50, 18));
		txtMargemInf.setPreferredSize(new java.awt.Dimension(85, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel6.add(txtMargemInf, gridBagConstraints);
		lblMargemInf.setText("Margem Inferior");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel6.add(lblMargemInf, gridBagConstraints);
		lblMargemSup.setText("Margem Superior");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel6.add(lblMargemSup, gridBagConstraints);
		lblMargemEsq.setText("Margem Esquerda");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel6.add(lblMargemEsq, gridBagConstraints);
		lblMargemDir.setText("Margem Direita");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel6.add(lblMargemDir, gridBagConstraints);
		txtMargemSup.setMinimumSize(new java.awt.Dimension(50, 18));
		txtMargemSup.setPreferredSize(new java.awt.Dimension(85, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel6.add(txtMargemSup, gridBagConstraints);
		txtMargemEsq.setMinimumSize(new java.awt.Dimension(50, 18));
		txtMargemEsq.setPreferredSize(new java.awt.Dimension(85, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel6.add(txtMargemEsq, gridBagConstraints);
		txtMargemDir.setMinimumSize(new java.awt.Dimension(50, 18));
		txtMargemDir.setPreferredSize(new java.awt.Dimension(85, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel6.add(txtMargemDir, gridBagConstraints);
		lblMM3.setText("mm");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel6.add(lblMM3, gridBagConstraints);
		lblMM2.setText("mm");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel6.add(lblMM2, gridBagConstraints);
		lblMM1.setText("mm");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel6.add(lblMM1, gridBagConstraints);
		lblMM.setText("mm");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 7;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel6.add(lblMM, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 10;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		// The margins sub-panel sits below the height and width row (gridy 2) and spans ten
		// columns of the paper section.
		jPanel5.add(jPanel6, gridBagConstraints);
		txtLargura.setMinimumSize(new java.awt.Dimension(50, 18));
		txtLargura.setPreferredSize(new java.awt.Dimension(85, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel5.add(txtLargura, gridBagConstraints);
		lblAltura.setText("Altura");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel5.add(lblAltura, gridBagConstraints);
		txtAltura.setMinimumSize(new java.awt.Dimension(50, 18));
		txtAltura.setPreferredSize(new java.awt.Dimension(85, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel5.add(txtAltura, gridBagConstraints);
		lblLargura.setText("Largura");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel5.add(lblLargura, gridBagConstraints);
		lblMM5.setText("mm");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 5, 5);
		jPanel5.add(lblMM5, gridBagConstraints);
		lblMM4.setText("mm");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 4, 0);
		jPanel5.add(lblMM4, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 20;
		gridBagConstraints.gridheight = 6;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		add(jPanel5, gridBagConstraints);
	}

	/**
	 * Only action on the panel; saving always re-reads the file from disk instead of reusing the
	 * document parsed at load time.
	 */
	private void btnSalvarActionPerformed(java.awt.event.ActionEvent evt) {
		saveValuesFromPaper();
	}

	/**
	 * Parses, edits and rewrites the template; any exception from parsing, a missing attribute, an
	 * empty field or writing is caught here, logged, and shown as a single error dialog instead of
	 * the success message.
	 */
	private void saveValuesFromPaper() {
		try {
			// The edited template is written back to the same file it was read from, the one
			// setValuesPaperFromScreen loads, under getPathOutros.
			File xmlFile = new File(CoreReportUtil.getPathOutros() + "MODELO_RELATORIO_RECIBO.jrxml");
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setValidating(false);
			Document doc = null;

			SAXBuilder builder = new SAXBuilder();
			// The builder resolves the template's DTD reference through the factory's resolver
			// while parsing.
			builder.setEntityResolver(JasperReportPropertiesFactory.getDTDResolver());
			doc = builder.build(xmlFile);

			// Applies every widget value to the parsed tree before anything is written, so a
			// failure here leaves the file on disk untouched.
			doc = modifyFileJRXML(doc);

			// Re-attaches the JasperReport DOCTYPE from the factory so the written file carries
			// that declaration.
			doc.setDocType(JasperReportPropertiesFactory.getDocTypeJasperReport());

			writeFile(doc, xmlFile);
			ContatoDialogsHelper.showInfo("Salvo!");
		} catch (Exception ex) {
			logger.error(ex.getClass(), ex);
			ContatoDialogsHelper.showError("Erro ao atualizar valores relativos ao papel.");
		}

	}

	/**
	 * Removes the existing file and then writes the whole document to a new stream at the same
	 * path, using XMLOutputter's default format.
	 */
	private void writeFile(Document doc, File xmlFile) throws FileNotFoundException, IOException {
		XMLOutputter xout = new XMLOutputter();
		xmlFile.delete();
		xout.output(doc, new FileOutputStream(xmlFile.getPath()));
	}

	// mm para pixel
	private String getPixels(Integer value) {
		// Multiplies millimetres by 2.83 and floors: 210 mm gives 594.3, written as "594". A null
		// value fails on unboxing.
		Integer aux = (int) Math.floor(value.intValue() * 2.83);
		return aux.toString();
	}

	/**
	 * Rewrites the root page attributes and the widths and styles of the title band's elements
	 * from the widgets, and returns the same document instance.
	 */
	private Document modifyFileJRXML(Document doc) {
		if (doc != null) {

			// Each value is unboxed below, so an empty field raises NullPointerException, which
			// saveValuesFromPaper reports as an error.
			Integer altura = (Integer) txtAltura.getValue();
			Integer largura = (Integer) txtLargura.getValue();
			Integer margemSup = (Integer) txtMargemSup.getValue();
			Integer margemInf = (Integer) txtMargemInf.getValue();
			Integer margemEsq = (Integer) txtMargemEsq.getValue();
			Integer margemDir = (Integer) txtMargemDir.getValue();
			// Printable width in millimetres: for a 210 mm page with 10 mm left and right margins,
			// 210 - (10 + 10) = 190, converted to 537 for columnWidth and the element widths.
			Integer width = largura - (margemEsq + margemDir);

			Element rootElement = doc.getRootElement();
			// getAttribute returns null for an absent attribute, so the root must already declare
			// pageWidth, pageHeight, all four margins and columnWidth.
			Attribute a = rootElement.getAttribute("pageWidth");
			a.setValue(getPixels(largura));

			a = rootElement.getAttribute("pageHeight");
			a.setValue(getPixels(altura));

			a = rootElement.getAttribute("topMargin");
			a.setValue(getPixels(margemSup));

			a = rootElement.getAttribute("bottomMargin");
			a.setValue(getPixels(margemInf));

			a = rootElement.getAttribute("rightMargin");
			a.setValue(getPixels(margemDir));

			a = rootElement.getAttribute("leftMargin");
			a.setValue(getPixels(margemEsq));

			a = rootElement.getAttribute("columnWidth");
			a.setValue(getPixels(width));

			// Only textField and image elements of the title's band are resized and restyled;
			// other bands keep their layout.
			Element e = rootElement.getChild("title");
			List lista2 = e.getChild("band").getChildren("textField");
			updateTextFields(lista2, width);
			List lista3 = e.getChild("band").getChildren("image");
			updateImage(lista3, width);

			e = rootElement.getChild("detail").getChild("band");
		}

		return doc;
	}

	/**
	 * Applies the key-based rules of setValuesFromElements to each image element, casting each
	 * list item to Element.
	 */
	private void updateImage(List children, Integer width) {
		for (Object obj : children) {
			Element el = (Element) obj;
			setValuesFromElements(el, width);
		}
	}

	/**
	 * Same as updateImage for textField elements; width is unboxed here and boxed again for
	 * setValuesFromElements.
	 */
	private void updateTextFields(List lista2, int width) {
		for (Object obj : lista2) {
			Element el = (Element) obj;
			setValuesFromElements(el, width);
		}
	}

	/**
	 * Chooses what to rewrite from the reportElement key, compared ignoring case: titulo and
	 * conteudo get the printable width plus alignment, font name and size from their widgets;
	 * imagem gets only the width.
	 */
	private void setValuesFromElements(Element el, Integer width) {
		Element aux = el.getChild("reportElement");
		// Each element must have a reportElement child carrying a key attribute, since both are
		// dereferenced before the null check on the value.
		String str = aux.getAttribute("key").getValue() != null ? aux.getAttribute("key").getValue() : "";
		System.out.println(str);

		if ("titulo".equalsIgnoreCase(str)) {
			// The alignment combo items are JasperReportProperties, so the cast works only after
			// initScreenValues has installed its model.
			aux.getAttribute("width").setValue(getPixels(width).toString());

			Element textElement = el.getChild("textElement");
			textElement.setAttribute("textAlignment", ((JasperReportProperties) cmbAlinhamentoTitulo.getSelectedItem()).getValue());

			Element font = textElement.getChild("font");
			font.setAttribute("fontName", cmbFonteTitulo.getSelectedItem().toString());
			font.setAttribute("size", txtTamanhoFonteTitulo.getValue().toString());

		} else if (str.equalsIgnoreCase("conteudo")) {

			// Unlike the title branch, the size below is written only when the content size field
			// has a value; otherwise the template keeps its size.
			aux.getAttribute("width").setValue(getPixels(width).toString());

			Element textElement = el.getChild("textElement");
			textElement.setAttribute("textAlignment", ((JasperReportProperties) cmbAlinhamentoConteudo.getSelectedItem()).getValue());

			Element font = textElement.getChild("font");
			font.setAttribute("fontName", cmbFonteConteudo.getSelectedItem().toString());
			if (txtTamanhoFonteConteudo.getValue() != null) {
				font.setAttribute("size", txtTamanhoFonteConteudo.getValue().toString());
			}
		} else if (str.indexOf("ASSINATURA") > -1) {

		} else if (str.equalsIgnoreCase("imagem")) {
			// Image elements keyed imagem get only the printable width; keys containing ASSINATURA
			// (case-sensitive) match the earlier branch and are left unchanged.
			aux.getAttribute("width").setValue(getPixels(width).toString());

		}
	}

	/**
	 * Installs the alignment choices before reading the template, because setSelectAlignInCombo
	 * casts every model entry to JasperReportProperties.
	 */
	private void initScreenValues() {
		// Each combo gets its own model built from a separate array, so selecting in one does not
		// move the other.
		cmbAlinhamentoConteudo.setModel(new DefaultComboBoxModel(JasperReportPropertiesFactory.getAlinhamentos().toArray()));
		cmbAlinhamentoTitulo.setModel(new DefaultComboBoxModel(JasperReportPropertiesFactory.getAlinhamentos().toArray()));
		setValuesPaperFromScreen();
	}

	/**
	 * Fills the widgets from a parsed template: page size and margins from root attributes, then
	 * text styles from the title band.
	 */
	private void setValues(Document doc) {
		if (doc != null) {

			Element rootElement = doc.getRootElement();
			Attribute a = rootElement.getAttribute("pageWidth");
			// A missing attribute makes getValue fail, and the exception ends loading at that
			// step, leaving later fields unset.
			txtLargura.setValue(getMillimeters(a.getValue()));

			a = rootElement.getAttribute("pageHeight");
			txtAltura.setValue(getMillimeters(a.getValue()));

			a = rootElement.getAttribute("topMargin");
			txtMargemSup.setValue(getMillimeters(a.getValue()));

			a = rootElement.getAttribute("bottomMargin");
			txtMargemInf.setValue(getMillimeters(a.getValue()));

			a = rootElement.getAttribute("rightMargin");
			txtMargemDir.setValue(getMillimeters(a.getValue()));

			a = rootElement.getAttribute("leftMargin");
			txtMargemEsq.setValue(getMillimeters(a.getValue()));

			// Styles are read from the title band only, matching the band modifyFileJRXML writes.
			Element e = rootElement.getChild("title");
			getValuesFromCombo(e.getChild("band"));
		}
	}

	/**
	 * Selects the alignment entry whose value equals attributeValue ignoring case.
	 */
	private void setSelectAlignInCombo(ContatoComboBox cmb, String attributeValue) {
		DefaultComboBoxModel m = (DefaultComboBoxModel) cmb.getModel();
		int i = 0;
		for (i = 0; i < m.getSize(); i++) {
			JasperReportProperties jp = (JasperReportProperties) m.getElementAt(i);
			if (jp.getValue().equalsIgnoreCase(attributeValue)) {
				break;
			}
		}
		// With no match, or a null attributeValue, i ends at getSize() and setSelectedIndex throws
		// IllegalArgumentException, which stops loading in setValuesPaperFromScreen's catch.
		cmb.setSelectedIndex(i);
	}

	/**
	 * Same search as setSelectAlignInCombo, comparing each font entry's toString with the
	 * template's fontName; no match fails the same way.
	 */
	private void setSelectFontInCombo(JComboBox cmb, String attributeValue) {
		DefaultComboBoxModel m = (DefaultComboBoxModel) cmb.getModel();
		int i = 0;
		for (i = 0; i < m.getSize(); i++) {
			if (m.getElementAt(i).toString().equalsIgnoreCase(attributeValue)) {
				break;
			}
		}
		cmb.setSelectedIndex(i);
	}

	/**
	 * Copies alignment, font and size of the band's text fields into the title or content widgets.
	 */
	private void getValuesFromCombo(Element rootElement) {

		List<Element> lista = rootElement.getChildren("textField");
		for (Element el : lista) {

			Element aux = el.getChild("reportElement");
			String str = aux.getAttribute("key").getValue() != null ? aux.getAttribute("key").getValue() : "";

			// Reading also accepts titulo-1 and conteudo-1 keys; when several fields match, the
			// last one in document order sets the widgets.
			if ("titulo".equalsIgnoreCase(str) || "titulo-1".equalsIgnoreCase(str)) {

				Element textElement = el.getChild("textElement");
				setSelectAlignInCombo(cmbAlinhamentoTitulo, textElement.getAttributeValue("textAlignment"));

				Element font = textElement.getChild("font");
				setSelectFontInCombo(cmbFonteTitulo, font.getAttributeValue("fontName"));
				// The size attribute must be an integer string; a missing or decimal value throws
				// NumberFormatException and ends loading.
				txtTamanhoFonteTitulo.setValue(new Integer(font.getAttributeValue("size")));

			} else if ("conteudo".equalsIgnoreCase(str) || "conteudo-1".equalsIgnoreCase(str)) {

				Element textElement = el.getChild("textElement");
				setSelectAlignInCombo(cmbAlinhamentoConteudo, textElement.getAttributeValue("textAlignment"));

				Element font = textElement.getChild("font");
				setSelectFontInCombo(cmbFonteConteudo, font.getAttributeValue("fontName"));
				txtTamanhoFonteConteudo.setValue(new Integer(font.getAttributeValue("size")));

			}
		}
	}

	/**
	 * Converts a stored integer to millimetres by dividing by 2.83 and truncating: 594 gives
	 * 209.89, shown as 209.
	 */
	private Integer getMillimeters(String string) {
		// Decimal or missing values throw NumberFormatException here, caught in
		// setValuesPaperFromScreen.
		Integer aux = new Integer(string);
		return (int) (aux / 2.83);
	}

	/**
	 * Reads the template and fills the widgets; errors are only logged, with no dialog, so the
	 * fields set before the failure keep their values.
	 */
	private void setValuesPaperFromScreen() {
		try {
			File xmlFile = new File(CoreReportUtil.getPathOutros() + "MODELO_RELATORIO_RECIBO.jrxml");
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setValidating(false);
			Document doc = null;

			SAXBuilder builder = new SAXBuilder();
			builder.setEntityResolver(JasperReportPropertiesFactory.getDTDResolver());
			// Parses with the same DTD resolver as the save path so both sides read the file the
			// same way.
			doc = builder.build(xmlFile);

			setValues(doc);
		} catch (Exception ex) {
			logger.error(ex.getClass(), ex);
		}
	}

}
