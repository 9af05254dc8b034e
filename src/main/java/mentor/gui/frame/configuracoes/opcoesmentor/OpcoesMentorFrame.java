/*
 * Builds an options screen with tabs for appearance, fiscal printer and GNRE settings, loads the
 * current values from the MentorProperties and SkinProperties singletons, and writes them back
 * when a save button is pressed. The constructor runs in a fixed order: build the widgets, fill
 * the text fields and checkboxes from MentorProperties, then fill and preselect the skin combos
 * from SkinProperties. Browse and clear buttons only change the disabled path fields on screen.
 * Each save button calls save, which copies the fields into MentorProperties first and then the
 * selected skin combo entries into SkinProperties, keyed by the ESTILO_ constants.
 */
package mentor.gui.frame.configuracoes.opcoesmentor;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoComboBoxFonts;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.filechooser.FileFilter;

import mentor.gui.frame.dadosbasicos.estiloRecibo.EstiloReciboFrame;
import mentor.util.properties.MentorProperties;
import mentor.util.properties.SkinProperties;

public class OpcoesMentorFrame extends ContatoPanel implements ActionListener {

	/**
	 * The ESTILO_ values are the keys under which SkinProperties holds each skin choice;
	 * initializeComboSkin reads with them and saveSkinProperties writes with them, so changing one
	 * breaks the match with values saved earlier.
	 */
	public static final String ESTILO_APARENCIA = "APARENCIA";
	public static final String ESTILO_BORDA = "BORDA";
	public static final String ESTILO_TEMA = "THEMA";
	public static final String ESTILO_GRADIENTE = "GRADIENTE";
	public static final String ESTILO_BOTOES = "BOTOES";
	public static final String ESTILO_MARCA_DAGUA = "MARCA_DAGUA";
	public static String LOGO_IMPRESSAO_RELATORIOS = "logo";

	private static final TLogger logger = TLogger.get(OpcoesMentorFrame.class);

	private ContatoButton btnLimparGNRE;
	private ContatoButton btnLimparGNRESP;
	private ContatoButton btnProcurarDirGNRE;
	private ContatoButton btnProcurarDirGNRESP;
	private ContatoButton btnProcurarGNRE;
	private ContatoButton btnProcurarGNRESP;
	private ContatoButton btuSalvar3;
	private ContatoButton btuSalvar4;
	private ContatoCheckBox chcArquivoTXt;
	private ContatoCheckBox chcArquivoXML;
	private ContatoComboBox cmbDesignAparencia;
	private ContatoComboBox cmbEstiloBorda;
	private ContatoComboBox cmbEstiloBotao;
	private ContatoComboBox cmbEstiloGradiente1;
	private ContatoComboBoxFonts cmbFonte;
	private ContatoComboBox cmbImpressoraFiscal;
	private ContatoComboBox cmbMarcaDagua;
	private ContatoComboBox cmbTema;
	private ContatoLabel contatoLabel1;
	private ContatoLabel contatoLabel2;
	private ContatoLabel contatoLabel3;
	private ContatoPanel contatoPanel1;
	private ContatoPanel contatoPanel2;
	private ContatoPanel contatoPanel3;
	private ButtonGroup groupLoginEmpresa;
	private ContatoButton jButton2;
	private ContatoLabel jLabel36;
	private ContatoLabel jLabel37;
	private ContatoLabel jLabel38;
	private ContatoLabel jLabel39;
	private ContatoPanel jPanel2;
	private ContatoPanel jPanel4;
	private ContatoPanel jPanel7;
	private javax.swing.JTabbedPane jTabbedPane1;
	private ContatoLabel lblAparencia;
	private ContatoLabel lblAparencia1;
	private ContatoLabel lblAparencia2;
	private ContatoLabel lblAparencia3;
	private ContatoLabel lblAparencia4;
	private ContatoLabel lblAparencia5;
	private ContatoTextField txtPathDirGNRE;
	private ContatoTextField txtPathDirGNRESP;
	private ContatoTextField txtPathGNRE;
	private ContatoTextField txtPathGNRESP;
	private ContatoIntegerTextField txtTamanhoFonte;

	/**
	 * Every widget field is null until initComponents runs, so it must come before preenche and
	 * initializeComboSkin, which both write into those widgets.
	 */
	public OpcoesMentorFrame() {

		initComponents();
		preenche();
		initializeComboSkin();
		// Adds a fourth tab after the three that initComponents created, so it appears last, after
		// "Outros".
		jTabbedPane1.add("Estilo Recibo", new EstiloReciboFrame());
		putClientProperty("ACCESS", -10);

	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		groupLoginEmpresa = new ButtonGroup();
		jTabbedPane1 = new JTabbedPane();
		jPanel2 = new ContatoPanel();
		jPanel4 = new ContatoPanel();
		lblAparencia = new ContatoLabel();
		cmbDesignAparencia = new ContatoComboBox();
		cmbFonte = new ContatoComboBoxFonts();
		contatoLabel2 = new ContatoLabel();
		jButton2 = new ContatoButton();
		contatoLabel3 = new ContatoLabel();
		txtTamanhoFonte = new ContatoIntegerTextField();
		lblAparencia1 = new ContatoLabel();
		cmbTema = new ContatoComboBox();
		lblAparencia2 = new ContatoLabel();
		cmbMarcaDagua = new ContatoComboBox();
		lblAparencia3 = new ContatoLabel();
		cmbEstiloBotao = new ContatoComboBox();
		lblAparencia4 = new ContatoLabel();
		cmbEstiloBorda = new ContatoComboBox();
		lblAparencia5 = new ContatoLabel();
		cmbEstiloGradiente1 = new ContatoComboBox();
		contatoPanel2 = new ContatoPanel();
		contatoLabel1 = new ContatoLabel();
		cmbImpressoraFiscal = new ContatoComboBox();
		btuSalvar3 = new ContatoButton();
		contatoPanel1 = new ContatoPanel();
		jPanel7 = new ContatoPanel();
		jLabel36 = new ContatoLabel();
		txtPathGNRE = new ContatoTextField();
		btnProcurarGNRE = new ContatoButton();
		btuSalvar4 = new ContatoButton();
		jLabel37 = new ContatoLabel();
		txtPathDirGNRESP = new ContatoTextField();
		btnProcurarDirGNRESP = new ContatoButton();
		jLabel38 = new ContatoLabel();
		txtPathDirGNRE = new ContatoTextField();
		btnProcurarDirGNRE = new ContatoButton();
		btnLimparGNRE = new ContatoButton();
		btnLimparGNRESP = new ContatoButton();
		btnProcurarGNRESP = new ContatoButton();
		txtPathGNRESP = new ContatoTextField();
		jLabel39 = new ContatoLabel();
		contatoPanel3 = new ContatoPanel();
		chcArquivoXML = new ContatoCheckBox();
		chcArquivoTXt = new ContatoCheckBox();

		// In jPanel4 the rows are set by each constraint's gridy, not by the order of the add
		// calls: size field at 1, font label and combo at 3 and 4, then label and combo pairs at 7
		// to 18, and the save button at 19.
		jPanel4.setBorder(BorderFactory.createTitledBorder("Aparência"));

		lblAparencia.setText("Design de Aparência");
		// A fresh GridBagConstraints is built for each component, so no setting carries over from
		// the one before.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		jPanel4.add(lblAparencia, gridBagConstraints);

		cmbDesignAparencia.setToolTipText("Selecione a Aparência do Mentor");
		cmbDesignAparencia.setMinimumSize(new Dimension(300, 20));
		cmbDesignAparencia.setPreferredSize(new Dimension(300, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 3, 3);
		jPanel4.add(cmbDesignAparencia, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		jPanel4.add(cmbFonte, gridBagConstraints);

		contatoLabel2.setText("Fonte");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		jPanel4.add(contatoLabel2, gridBagConstraints);

		jButton2.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck())); // NOI18N
		jButton2.setText("Salvar");
		jButton2.setMinimumSize(new java.awt.Dimension(75, 20));
		jButton2.setPreferredSize(new java.awt.Dimension(75, 20));
		jButton2.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton2ActionPerformed(evt);
			}
		});
		// This is the only component in jPanel4 with a weight, so it takes the spare space and the
		// rows above it stay packed at the top.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 19;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;
		gridBagConstraints.insets = new Insets(0, 0, 3, 0);
		jPanel4.add(jButton2, gridBagConstraints);

		// No gridx or gridy is set, so both stay at GridBagConstraints.RELATIVE and GridBagLayout
		// decides where this label goes.
		contatoLabel3.setText("Tamanho da Fonte");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		jPanel4.add(contatoLabel3, gridBagConstraints);

		// Shows 12 until initOutros replaces it with a stored size; saveLocalProperties also falls
		// back to 12 when this field is left empty.
		txtTamanhoFonte.setText("12");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		jPanel4.add(txtTamanhoFonte, gridBagConstraints);

		lblAparencia1.setText("Tema");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		jPanel4.add(lblAparencia1, gridBagConstraints);

		cmbTema.setToolTipText("Selecione a Aparência do Mentor");
		cmbTema.setMinimumSize(new Dimension(300, 20));
		cmbTema.setPreferredSize(new Dimension(300, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 3, 3);
		jPanel4.add(cmbTema, gridBagConstraints);

		lblAparencia2.setText("Marca d'Agua");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		jPanel4.add(lblAparencia2, gridBagConstraints);

		cmbMarcaDagua.setToolTipText("Selecione a Aparência do Mentor");
		cmbMarcaDagua.setMinimumSize(new Dimension(300, 20));
		cmbMarcaDagua.setPreferredSize(new Dimension(300, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 3, 3);
		jPanel4.add(cmbMarcaDagua, gridBagConstraints);

		lblAparencia3.setText("Estilo Botão");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 13;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		jPanel4.add(lblAparencia3, gridBagConstraints);

		cmbEstiloBotao.setToolTipText("Selecione a Aparência do Mentor");
		cmbEstiloBotao.setMinimumSize(new Dimension(300, 20));
		cmbEstiloBotao.setPreferredSize(new Dimension(300, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 3, 3);
		jPanel4.add(cmbEstiloBotao, gridBagConstraints);

		lblAparencia4.setText("Estilo Borda");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 17;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		jPanel4.add(lblAparencia4, gridBagConstraints);

		cmbEstiloBorda.setToolTipText("Selecione a Aparência do Mentor");
		cmbEstiloBorda.setMinimumSize(new Dimension(300, 20));
		cmbEstiloBorda.setPreferredSize(new Dimension(300, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 18;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 3, 3);
		jPanel4.add(cmbEstiloBorda, gridBagConstraints);

		lblAparencia5.setText("Estilo Gradiente");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		// The gradient pair uses rows 15 and 16 while the border pair uses 17 and 18, so on screen
		// the gradient combo sits above the border combo even though the border combo is added
		// first.
		gridBagConstraints.gridy = 15;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		jPanel4.add(lblAparencia5, gridBagConstraints);

		cmbEstiloGradiente1.setToolTipText("Selecione a Aparência do Mentor");
		cmbEstiloGradiente1.setMinimumSize(new Dimension(300, 20));
		cmbEstiloGradiente1.setPreferredSize(new Dimension(300, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 16;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 3, 3);
		jPanel4.add(cmbEstiloGradiente1, gridBagConstraints);

		// Default grid position with weight 1.0 and BOTH fill lets the titled appearance panel
		// take up all of jPanel2.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		jPanel2.add(jPanel4, gridBagConstraints);

		jTabbedPane1.addTab("Aparência", jPanel2);

		contatoLabel1.setText("Marca Impressora Fiscal");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		contatoPanel2.add(contatoLabel1, gridBagConstraints);

		// weighty 1.0 on this row pushes the spare height below the printer combo and its save
		// button, keeping them at the top of the tab.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		contatoPanel2.add(cmbImpressoraFiscal, gridBagConstraints);

		btuSalvar3.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck())); // NOI18N
		btuSalvar3.setText("Salvar Alterações");
		btuSalvar3.setToolTipText("Salvar");
		btuSalvar3.setMinimumSize(new java.awt.Dimension(147, 20));
		btuSalvar3.setPreferredSize(new java.awt.Dimension(147, 20));
		btuSalvar3.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btuSalvar3ActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		contatoPanel2.add(btuSalvar3, gridBagConstraints);

		jTabbedPane1.addTab("Cupom Fiscal", contatoPanel2);

		// In jPanel7 the rows run: GNRE program at 0 and 1, GNRE directory at 2 and 3, GNRE SP
		// program at 5 and 6, the checkbox panel at 7, the SP directory at 9 and 10, and the save
		// button at 11.
		jPanel7.setMinimumSize(new java.awt.Dimension(615, 200));
		jPanel7.setPreferredSize(new java.awt.Dimension(615, 200));

		// Despite this label's wording, it sits at row 9 directly above txtPathDirGNRESP at row
		// 10, so it titles the SP directory field.
		jLabel36.setText("Diretório GNRE(Usado para guias de SP,ou quando o programa não estiver cadastrado)");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
		jPanel7.add(jLabel36, gridBagConstraints);

		txtPathGNRE.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
		// The path fields are disabled, so a path can only be set by the Procurar chooser, emptied
		// by Limpar, or loaded by initOutros.
		txtPathGNRE.setEnabled(false);
		txtPathGNRE.setMinimumSize(new java.awt.Dimension(400, 18));
		txtPathGNRE.setPreferredSize(new java.awt.Dimension(400, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
		jPanel7.add(txtPathGNRE, gridBagConstraints);

		btnProcurarGNRE.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind())); // NOI18N
		btnProcurarGNRE.setText("Procurar");
		btnProcurarGNRE.setToolTipText("Clique para procurar");
		btnProcurarGNRE.setMinimumSize(new java.awt.Dimension(120, 20));
		btnProcurarGNRE.setPreferredSize(new java.awt.Dimension(120, 20));
		btnProcurarGNRE.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnProcurarGNREActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
		jPanel7.add(btnProcurarGNRE, gridBagConstraints);

		btuSalvar4.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck())); // NOI18N
		btuSalvar4.setText("Salvar Alterações");
		btuSalvar4.setToolTipText("Salvar");
		btuSalvar4.setMinimumSize(new java.awt.Dimension(147, 20));
		btuSalvar4.setPreferredSize(new java.awt.Dimension(147, 20));
		btuSalvar4.addMouseListener(new java.awt.event.MouseAdapter() {

			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				btuSalvar4MouseClicked(evt);
			}
		});
		btuSalvar4.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btuSalvar4ActionPerformed(evt);
			}
		});
		// gridwidth 20 lets the button span every column of jPanel7, and with anchor NORTH and
		// weighty 1.0 it sits centred below the rows while taking the spare height.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.gridwidth = 20;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
		gridBagConstraints.weighty = 1.0;
		jPanel7.add(btuSalvar4, gridBagConstraints);

		jLabel37.setText("Programa GNRE");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 5);
		jPanel7.add(jLabel37, gridBagConstraints);

		txtPathDirGNRESP.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
		txtPathDirGNRESP.setEnabled(false);
		txtPathDirGNRESP.setMinimumSize(new java.awt.Dimension(400, 18));
		txtPathDirGNRESP.setPreferredSize(new java.awt.Dimension(400, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
		jPanel7.add(txtPathDirGNRESP, gridBagConstraints);

		btnProcurarDirGNRESP.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind())); // NOI18N
		btnProcurarDirGNRESP.setText("Procurar");
		btnProcurarDirGNRESP.setToolTipText("Clique para procurar");
		btnProcurarDirGNRESP.setMinimumSize(new java.awt.Dimension(120, 20));
		btnProcurarDirGNRESP.setPreferredSize(new java.awt.Dimension(120, 20));
		btnProcurarDirGNRESP.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnProcurarDirGNRESPActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
		jPanel7.add(btnProcurarDirGNRESP, gridBagConstraints);

		jLabel38.setText("Diretório GNRE(quando não encontrado o programa, ou não estiver cadastrado)");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
		jPanel7.add(jLabel38, gridBagConstraints);

		txtPathDirGNRE.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
		txtPathDirGNRE.setEnabled(false);
		txtPathDirGNRE.setMinimumSize(new java.awt.Dimension(400, 18));
		txtPathDirGNRE.setPreferredSize(new java.awt.Dimension(400, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
		jPanel7.add(txtPathDirGNRE, gridBagConstraints);

		btnProcurarDirGNRE.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind())); // NOI18N
		btnProcurarDirGNRE.setText("Procurar");
		btnProcurarDirGNRE.setToolTipText("Clique para procurar");
		btnProcurarDirGNRE.setMinimumSize(new java.awt.Dimension(120, 20));
		btnProcurarDirGNRE.setPreferredSize(new java.awt.Dimension(120, 20));
		btnProcurarDirGNRE.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnProcurarDirGNREActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
		jPanel7.add(btnProcurarDirGNRE, gridBagConstraints);

		btnLimparGNRE.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete())); // NOI18N
		btnLimparGNRE.setText("Limpar");
		btnLimparGNRE.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
		btnLimparGNRE.setMinimumSize(new java.awt.Dimension(100, 20));
		btnLimparGNRE.setPreferredSize(new java.awt.Dimension(100, 20));
		btnLimparGNRE.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnLimparGNREActionPerformed(evt);
			}
		});
		// The Limpar buttons sit in column 2 beside their path field and browse button; weightx
		// 1.0 makes column 2 take the extra width, so columns 0 and 1 stay at their preferred
		// widths.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
		jPanel7.add(btnLimparGNRE, gridBagConstraints);

		btnLimparGNRESP.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete())); // NOI18N
		btnLimparGNRESP.setText("Limpar");
		btnLimparGNRESP.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
		btnLimparGNRESP.setMinimumSize(new java.awt.Dimension(100, 20));
		btnLimparGNRESP.setPreferredSize(new java.awt.Dimension(100, 20));
		btnLimparGNRESP.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnLimparGNRESPActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
		jPanel7.add(btnLimparGNRESP, gridBagConstraints);

		btnProcurarGNRESP.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind())); // NOI18N
		btnProcurarGNRESP.setText("Procurar");
		btnProcurarGNRESP.setToolTipText("Clique para procurar");
		btnProcurarGNRESP.setMinimumSize(new java.awt.Dimension(120, 20));
		btnProcurarGNRESP.setPreferredSize(new java.awt.Dimension(120, 20));
		btnProcurarGNRESP.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnProcurarGNRESPActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
		jPanel7.add(btnProcurarGNRESP, gridBagConstraints);

		txtPathGNRESP.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
		txtPathGNRESP.setEnabled(false);
		txtPathGNRESP.setMinimumSize(new java.awt.Dimension(400, 18));
		txtPathGNRESP.setPreferredSize(new java.awt.Dimension(400, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
		jPanel7.add(txtPathGNRESP, gridBagConstraints);

		jLabel39.setText("Programa GNRE SP");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
		jPanel7.add(jLabel39, gridBagConstraints);

		// The two checkboxes share a small inner panel so they can occupy a single row (7) of
		// jPanel7.
		chcArquivoXML.setText("Gerar Arquivo XML(Caso o programa não esteja disponível)");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel3.add(chcArquivoXML, gridBagConstraints);

		chcArquivoTXt.setText("Gerar Arquivo TXT");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel3.add(chcArquivoTXt, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		jPanel7.add(contatoPanel3, gridBagConstraints);

		// ipadx adds 208 pixels to jPanel7's width inside contatoPanel1, and the weights with
		// VERTICAL fill stretch it downward while keeping it at the top left.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints.ipadx = 208;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		contatoPanel1.add(jPanel7, gridBagConstraints);

		jTabbedPane1.addTab("Outros", contatoPanel1);

		// GroupLayout makes the tabbed pane fill this panel in both directions, starting from 834
		// by 612 and able to grow up to Short.MAX_VALUE.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 834, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jTabbedPane1, GroupLayout.Alignment.TRAILING,
						GroupLayout.DEFAULT_SIZE, 612, Short.MAX_VALUE));
	}

	private void btuSalvar3ActionPerformed(java.awt.event.ActionEvent evt) {
		save();
	}

	private void btnProcurarGNREActionPerformed(java.awt.event.ActionEvent evt) {
		btnProcurarGNREActionPerformed();
	}

	private void btuSalvar4MouseClicked(java.awt.event.MouseEvent evt) {
		save();
	}

	private void btuSalvar4ActionPerformed(java.awt.event.ActionEvent evt) {
		save();
	}

	private void btnProcurarDirGNRESPActionPerformed(java.awt.event.ActionEvent evt) {
		btnProcurarDirGNRESPActionPerformed();
	}

	private void btnProcurarDirGNREActionPerformed(java.awt.event.ActionEvent evt) {
		btnProcurarDirGNREActionPerformed();
	}

	/**
	 * Only empties the field on screen; the stored path changes only when save writes the now
	 * empty text.
	 */
	private void btnLimparGNREActionPerformed(java.awt.event.ActionEvent evt) {
		txtPathGNRE.clear();
	}

	private void btnLimparGNRESPActionPerformed(java.awt.event.ActionEvent evt) {
		txtPathGNRESP.clear();
	}

	private void btnProcurarGNRESPActionPerformed(java.awt.event.ActionEvent evt) {
		btnProcurarGNRESPActionPerformed();
	}

	private void jButton2ActionPerformed(ActionEvent evt) {
		save();
	}

	/**
	 * Order matters only in that both stores are written from the current widgets;
	 * saveLocalProperties handles paths, font and GNRE flags, and saveSkinProperties handles the
	 * skin combos.
	 */
	public void save() {
		saveLocalProperties();
		saveSkinProperties();
	}

	/**
	 * Loads only the MentorProperties values; the skin combos are filled separately by
	 * initializeComboSkin.
	 */
	public void preenche() {

		initOutros();
	}

	/**
	 * The iniciarOpcoes calls come before the setSelect calls because setSelect can only choose
	 * among items already in a combo's model; with an empty model the combo is left unselected.
	 */
	public void initializeComboSkin() {

		// The SkinProperties instance is fetched once and used for all six lookups that follow.
		SkinProperties lookSkin = SkinProperties.getInstance();
		iniciarOpcoesSkin();
		iniciarOpcoesThema();
		iniciarOpcoesBorda();
		iniciarOpcoesGradiente();
		iniciarOpcoesBotoes();
		iniciarOpcoesMarcaDagua();
		// Each combo is preselected with the entry whose classe equals the value stored under its
		// key, for example a stored BORDA value picks the matching border entry.
		setSelect(cmbEstiloBorda, lookSkin.returnProperties(ESTILO_BORDA));
		setSelect(cmbEstiloBotao, lookSkin.returnProperties(ESTILO_BOTOES));
		setSelect(cmbEstiloGradiente1, lookSkin.returnProperties(ESTILO_GRADIENTE));
		setSelect(cmbMarcaDagua, lookSkin.returnProperties(ESTILO_MARCA_DAGUA));
		setSelect(cmbTema, lookSkin.returnProperties(ESTILO_TEMA));
		setSelect(cmbDesignAparencia, lookSkin.returnProperties(ESTILO_APARENCIA));

	}

	private void iniciarOpcoesSkin() {
	}

	private void iniciarOpcoesThema() {
	}

	private void iniciarOpcoesBotoes() {
	}

	private void iniciarOpcoesGradiente() {
	}

	private void iniciarOpcoesMarcaDagua() {
	}

	private void iniciarOpcoesBorda() {
	}

	/**
	 * Opens a file chooser limited to .exe files and puts the chosen absolute path into the GNRE
	 * program field.
	 */
	private void btnProcurarGNREActionPerformed() {
		File f = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {

			@Override
			public boolean accept(File f) {
				// Directories are accepted so the user can move through folders in the chooser.
				if (f.isDirectory()) {
					return true;
				}
				// The name is uppercased before the test, so "gnre.exe" and "GNRE.EXE" both pass,
				// while "gnre.exe.bak" fails.
				return f.getName().toUpperCase().endsWith(".EXE");
			}

			@Override
			public String getDescription() {
				return "Somente arquivos .exe";
			}
		});

		// When the chooser returns null, the field keeps its previous text.
		if (f != null) {
			txtPathGNRE.setText(f.getAbsolutePath());
		}
	}

	/**
	 * Copies the four GNRE paths, font, font size and the two GNRE flags from MentorProperties
	 * into the widgets.
	 */
	private void initOutros() {

		txtPathGNRE.setText(MentorProperties.getInstance().getPathProgramGNRE());
		txtPathGNRESP.setText(MentorProperties.getInstance().getPathProgramGNRESP());
		txtPathDirGNRE.setText(MentorProperties.getInstance().getPathDirGNRE());
		txtPathDirGNRESP.setText(MentorProperties.getInstance().getPathDirGNRESP());
		// A null size keeps the default 12 set in initComponents.
		String tamFonte = MentorProperties.getInstance().getTamanhoFonteSistema();
		if (tamFonte != null) {
			// The stored size must be a decimal integer string; a value like "12pt" makes the
			// Integer constructor throw NumberFormatException and stops the rest of this method
			// and the constructor.
			txtTamanhoFonte.setInteger(new Integer(tamFonte));
		}

		// Selects the stored font name in the font combo.
		cmbFonte.setSelectedItem(MentorProperties.getInstance().getFonteSistema());

		// Each flag string is parsed as a short before being set on its checkbox, so a null string
		// leaves the checkbox as it was, while a non-numeric one throws NumberFormatException.
		String str = MentorProperties.getInstance().getGerarGNRETXT();
		if (str != null) {
			chcArquivoTXt.setSelectedFlag(Short.parseShort(str));
		}
		str = MentorProperties.getInstance().getGerarGNREXML();
		if (str != null) {
			chcArquivoXML.setSelectedFlag(Short.parseShort(str));
		}
	}

	/**
	 * Asks for a directory and, if one is returned, shows its absolute path in the GNRE directory
	 * field.
	 */
	private void btnProcurarDirGNREActionPerformed() {
		File f = ContatoFileChooserUtilities.getDirectoryToSave("arquivo");

		if (f != null) {
			txtPathDirGNRE.setText(f.getAbsolutePath());
		}
	}

	/**
	 * Same flow as the GNRE directory browse, but writes into the SP directory field.
	 */
	private void btnProcurarDirGNRESPActionPerformed() {
		File f = ContatoFileChooserUtilities.getDirectoryToSave("arquivo");

		if (f != null) {
			txtPathDirGNRESP.setText(f.getAbsolutePath());
		}
	}

	/**
	 * Same .exe chooser as btnProcurarGNREActionPerformed, but the result goes into the GNRE SP
	 * program field.
	 */
	private void btnProcurarGNRESPActionPerformed() {
		File f = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {

			@Override
			public boolean accept(File f) {
				if (f.isDirectory()) {
					return true;
				}
				return f.getName().toUpperCase().endsWith(".EXE");
			}

			@Override
			public String getDescription() {
				return "Somente arquivos .exe";
			}
		});

		if (f != null) {
			txtPathGNRESP.setText(f.getAbsolutePath());
		}
	}

	/**
	 * Writes every field of the "Outros" tab and the font settings into the shared
	 * MentorProperties instance; empty path fields are written as empty text.
	 */
	private void saveLocalProperties() {

		MentorProperties properties = MentorProperties.getInstance();
		properties.setPathProgramGNRE(txtPathGNRE.getText());
		// Font name and size are written together and only when a font is selected; with no
		// selection neither value changes.
		if (cmbFonte.getSelectedItem() != null) {
			properties.setFonteSistema(cmbFonte.getSelectedItem().toString());
			Integer it = txtTamanhoFonte.getInteger();
			// An empty size field gives a null Integer, which is replaced by 12 so that "12" is
			// stored instead of nothing.
			if (it == null) {
				it = 12;
			}
			properties.setTamanhoFonteSistema(it.toString());
		}
		properties.setPathDirGNRESP(txtPathDirGNRESP.getText());
		properties.setPathProgramGNRESP(txtPathGNRESP.getText());
		// Each checkbox's flag object is stored as its toString text.
		properties.setArquivoTXT(chcArquivoTXt.isSelectedFlag().toString());
		properties.setArquivoXML(chcArquivoXML.isSelectedFlag().toString());
		properties.setPathDirGNRE(txtPathDirGNRE.getText());
	}

	/**
	 * For each skin combo with a selection, stores the selected entry's classe under that combo's
	 * ESTILO_ key; a combo with nothing selected leaves its stored value unchanged.
	 */
	private void saveSkinProperties() {

		// The cast requires every combo item to be an Info; any other item type throws
		// ClassCastException here.
		if (cmbDesignAparencia.getSelectedItem() != null) {
			SkinProperties.getInstance().addProperties(ESTILO_APARENCIA,
					((Info) cmbDesignAparencia.getSelectedItem()).getClasse());
		}
		if (cmbEstiloBorda.getSelectedItem() != null) {
			SkinProperties.getInstance().addProperties(ESTILO_BORDA,
					((Info) cmbEstiloBorda.getSelectedItem()).getClasse());
		}
		if (cmbEstiloBotao.getSelectedItem() != null) {
			SkinProperties.getInstance().addProperties(ESTILO_BOTOES,
					((Info) cmbEstiloBotao.getSelectedItem()).getClasse());
		}
		if (cmbEstiloGradiente1.getSelectedItem() != null) {
			SkinProperties.getInstance().addProperties(ESTILO_GRADIENTE,
					((Info) cmbEstiloGradiente1.getSelectedItem()).getClasse());
		}
		if (cmbMarcaDagua.getSelectedItem() != null) {
			SkinProperties.getInstance().addProperties(ESTILO_MARCA_DAGUA,
					((Info) cmbMarcaDagua.getSelectedItem()).getClasse());
		}
		if (cmbTema.getSelectedItem() != null) {
			SkinProperties.getInstance().addProperties(ESTILO_TEMA,
					((Info) cmbTema.getSelectedItem()).getClasse());
		}
	}

	/**
	 * Selects the first entry whose classe exactly matches the stored value; the match is
	 * case-sensitive, and a null or unmatched value leaves the current selection as it is.
	 */
	private void setSelect(JComboBox combo, String returnProperties) {
		// The cast assumes the combo uses a DefaultComboBoxModel and that each item is an Info.
		DefaultComboBoxModel d = (DefaultComboBoxModel) combo.getModel();
		for (int i = 0; i < d.getSize(); i++) {
			Info inf = (Info) d.getElementAt(i);
			// Calling equals on the entry's classe means a null stored value simply matches
			// nothing.
			if (inf.getClasse().equals(returnProperties)) {
				combo.setSelectedIndex(i);
				break;
			}
		}
	}

	/**
	 * The buttons use their own anonymous listeners; this override has no body, so an event sent
	 * to the panel itself does nothing.
	 */
	@Override
	public void actionPerformed(ActionEvent ae) {

	}

	/**
	 * Holds a combo entry: nome is the text toString shows in the list, and classe is the value
	 * stored in SkinProperties and matched by setSelect.
	 */
	private class Info {

		private String nome;
		private String classe;

		/**
		 * With this constructor nome stays null, so toString also returns null.
		 */
		public Info(String classe) {
			this.classe = classe;
		}

		public Info(String nome, String classe) {
			this.nome = nome;
			this.classe = classe;
		}

		public String getNome() {
			return nome;
		}

		public void setNome(String nome) {
			this.nome = nome;
		}

		public String getClasse() {
			return classe;
		}

		public void setClasse(String classe) {
			this.classe = classe;
		}

		@Override
		public String toString() {
			return nome;
		}

		/**
		 * Compares by classe ignoring case, against either a plain String or another Info; other
		 * objects fall back to identity.
		 */
		@Override
		public boolean equals(Object obj) {
			if (obj instanceof String) {
				return this.getClasse().equalsIgnoreCase((String) obj);
			}
			if (obj instanceof Info) {
				return this.getClasse().equalsIgnoreCase(((Info) obj).classe);
			}
			return super.equals(obj);

		}

		/**
		 * The hash comes from classe alone and throws NullPointerException if classe is null.
		 */
		@Override
		public int hashCode() {
			return this.classe.hashCode();
		}
	}
}
