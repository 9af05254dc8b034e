/*
 * Swing panel for editing an INSS contribution table. The record holds vigência dates, the minimum
 * wage, the ceiling of the INSS base, a flag for escalonado calculation, and two grids of items:
 * INSS brackets and salário-família brackets. The constructor builds the widgets, installs the
 * item table models and loads the current table through the INSS service. afterShow reloads that
 * table and copies it onto the screen. On save, screenToCurrentObject rebuilds a TabelaINSS from
 * the fields, and isValidBeforeSave checks it, including a period-overlap query to the service.
 * State is shared through the inherited currentObject and through the id and dataAtualizacao
 * fields, which editAction and clearScreen reset.
 */
package mentor.gui.frame.rh.tabelainss;

import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.ItemTabelaINSSSalarioFamilia;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.tabelainss.model.ItemTabelaINSSColumnModel;
import mentor.gui.frame.rh.tabelainss.model.ItemTabelaINSSSFColumnModel;
import mentor.gui.frame.rh.tabelainss.model.ItemTabelaINSSSFTableModel;
import mentor.gui.frame.rh.tabelainss.model.ItemTabelaINSSTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * Editing panel for a single TabelaINSS. It plugs into the BasePanel edit cycle through the Edit
 * callbacks it overrides.
 */
public class TabelaINSSFrame extends BasePanel implements Edit {
	
	/**
	 * Identifier of the record being edited. editAction sets it from the identifier field, and
	 * criarRequest sends it as "idINSS" with the period check. It stays 0 for a new record.
	 */
	private Long id = 0L;
    private ContatoButton btnExcluirItemTabelaINSS;
    private ContatoButton btnExcluirItemTabelaINSSSF;
    private ContatoButton btnInserirItemTabelaINSS;
    private ContatoButton btnInserirItemTabelaINSSSF;
	/**
	 * Mirrors the calcularVrInssEscalonado flag of the record. newAction turns it on for new
	 * records.
	 */
	private ContatoCheckBox chcCalcularInssEscalonado;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblCodigo1;
    private ContatoLabel lblCodigo2;
    private ContatoLabel lblCodigo4;
    private ContatoLabel lblCodigo6;
    private ContatoPanel pnlCadastro;
    private ContatoPanel pnlItemTabelaInss;
    private ContatoPanel pnlItemTabelaInssSalarioFamilia;
    private ContatoTabbedPane tabItens;
    private ContatoTable tblItemINSS;
    private ContatoTable tblItemINSSSalarioFamilia;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinalVigencia;
    private ContatoDateTextField txtDataInicialVigencia;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtIdentificador;
    private ContatoDoubleTextField txtLimiteMaximoINSS;
    private ContatoDoubleTextField txtValorSalarioMinimo;

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    /**
     * Builds the widget tree and the GridBagLayout constraints only. Data binding happens later:
     * the constructor replaces the placeholder table models right after this returns.
     */
    private void initComponents() {

        pnlCadastro = new ContatoPanel();
        txtLimiteMaximoINSS = new ContatoDoubleTextField();
        lblCodigo4 = new ContatoLabel();
        txtValorSalarioMinimo = new ContatoDoubleTextField();
        txtDataFinalVigencia = new ContatoDateTextField();
        txtDataInicialVigencia = new ContatoDateTextField();
        lblCodigo2 = new ContatoLabel();
        lblCodigo1 = new ContatoLabel();
        lblCodigo6 = new ContatoLabel();
        lblCodigo = new ContatoLabel();
        txtIdentificador = new ContatoTextField();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        tabItens = new ContatoTabbedPane();
        pnlItemTabelaInssSalarioFamilia = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblItemINSSSalarioFamilia = new ContatoTable();
        btnExcluirItemTabelaINSSSF = new ContatoButton();
        btnInserirItemTabelaINSSSF = new ContatoButton();
        pnlItemTabelaInss = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblItemINSS = new ContatoTable();
        btnExcluirItemTabelaINSS = new ContatoButton();
        btnInserirItemTabelaINSS = new ContatoButton();
		chcCalcularInssEscalonado = new ContatoCheckBox();
		
        setLayout(new GridBagLayout());

        // The header panel is fixed at 400x90 for minimum, preferred and maximum size, so the
        // two-column form inside it does not stretch.
        pnlCadastro.setMaximumSize(new Dimension(400, 90));
        pnlCadastro.setMinimumSize(new Dimension(400, 90));
        pnlCadastro.setPreferredSize(new Dimension(400, 90));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Inside pnlCadastro, column 0 holds initial date and minimum wage, and column 8 holds
        // final date and INSS ceiling. Labels sit on rows 0 and 2 and fields on rows 1 and 3.
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlCadastro.add(txtLimiteMaximoINSS, gridBagConstraints);

        lblCodigo4.setText("Valor limite máximo da base de calculo do INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblCodigo4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtValorSalarioMinimo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlCadastro.add(txtDataFinalVigencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtDataInicialVigencia, gridBagConstraints);

        lblCodigo2.setText("Data Final Vigência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 10, 0, 0);
        pnlCadastro.add(lblCodigo2, gridBagConstraints);

        lblCodigo1.setText("Data Inicial Vigência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblCodigo1, gridBagConstraints);

        lblCodigo6.setText("Valor do Salário Mínimo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblCodigo6, gridBagConstraints);

        // The header panel goes on row 2 of the outer grid, under the identifier/date/company row
        // (row 1) and above the tabs (row 3).
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlCadastro, gridBagConstraints);

        lblCodigo.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        // Identifier, company and registration date all get the same "ACCESS" client property
        // value 0.
        txtIdentificador.setToolTipText("Estado Civil");
        txtIdentificador.setMinimumSize(new Dimension(70, 18));
        txtIdentificador.setPreferredSize(new Dimension(70, 18));
        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 155-pixel left inset pushes the registration date field well to the right of the
        // identifier.
        gridBagConstraints.insets = new Insets(0, 155, 0, 5);
        add(txtDataCadastro, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(700, 292));
        jScrollPane2.setPreferredSize(new Dimension(700, 292));

        // Placeholder model with four empty rows. initTableItemTabelaINSSSF replaces it in the
        // constructor.
        tblItemINSSSalarioFamilia.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblItemINSSSalarioFamilia.setMaximumSize(new Dimension(300, 64));
        tblItemINSSSalarioFamilia.setMinimumSize(new Dimension(300, 64));
        tblItemINSSSalarioFamilia.setPreferredScrollableViewportSize(new Dimension(750, 400));
        jScrollPane2.setViewportView(tblItemINSSSalarioFamilia);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlItemTabelaInssSalarioFamilia.add(jScrollPane2, gridBagConstraints);

        btnExcluirItemTabelaINSSSF.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnExcluirItemTabelaINSSSF.setText("Excluir Item Tabela INSS Salário Família");
        btnExcluirItemTabelaINSSSF.setMaximumSize(new Dimension(270, 20));
        btnExcluirItemTabelaINSSSF.setMinimumSize(new Dimension(270, 20));
        btnExcluirItemTabelaINSSSF.setPreferredSize(new Dimension(270, 20));
        // Each button listener forwards to a private handler, which goes through isAllowAction
        // before changing its table.
        btnExcluirItemTabelaINSSSF.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnExcluirItemTabelaINSSSFActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlItemTabelaInssSalarioFamilia.add(btnExcluirItemTabelaINSSSF, gridBagConstraints);

        btnInserirItemTabelaINSSSF.setIcon(new ImageIcon(getClass().getResource("/images/new.png")));
        btnInserirItemTabelaINSSSF.setText("Inserir Item Tabela INSS Salário Família");
        btnInserirItemTabelaINSSSF.setMaximumSize(new Dimension(270, 20));
        btnInserirItemTabelaINSSSF.setMinimumSize(new Dimension(270, 20));
        btnInserirItemTabelaINSSSF.setPreferredSize(new Dimension(270, 20));
        btnInserirItemTabelaINSSSF.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnInserirItemTabelaINSSSFActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.insets = new Insets(0, 62, 3, 0);
        pnlItemTabelaInssSalarioFamilia.add(btnInserirItemTabelaINSSSF, gridBagConstraints);

        // Added first, so the salário-família grid is the first tab and the INSS bracket grid is
        // the second.
        tabItens.addTab("Ítem Tabela Salário Família", pnlItemTabelaInssSalarioFamilia);

        jScrollPane1.setMinimumSize(new Dimension(700, 292));
        jScrollPane1.setPreferredSize(new Dimension(700, 292));

        // Placeholder model, replaced by initTableItemTabelaINSS in the constructor.
        tblItemINSS.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblItemINSS.setMaximumSize(new Dimension(300, 64));
        tblItemINSS.setMinimumSize(new Dimension(300, 64));
        tblItemINSS.setPreferredScrollableViewportSize(new Dimension(750, 400));
        jScrollPane1.setViewportView(tblItemINSS);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlItemTabelaInss.add(jScrollPane1, gridBagConstraints);

        btnExcluirItemTabelaINSS.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnExcluirItemTabelaINSS.setText("Excluir Item Tabela INSS");
        btnExcluirItemTabelaINSS.setMinimumSize(new Dimension(237, 20));
        btnExcluirItemTabelaINSS.setPreferredSize(new Dimension(237, 20));
        btnExcluirItemTabelaINSS.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnExcluirItemTabelaINSSActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlItemTabelaInss.add(btnExcluirItemTabelaINSS, gridBagConstraints);

        btnInserirItemTabelaINSS.setIcon(new ImageIcon(getClass().getResource("/images/new.png")));
        btnInserirItemTabelaINSS.setText("Inserir Item Tabela INSS");
        btnInserirItemTabelaINSS.setMinimumSize(new Dimension(237, 20));
        btnInserirItemTabelaINSS.setPreferredSize(new Dimension(237, 20));
        btnInserirItemTabelaINSS.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnInserirItemTabelaINSSActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.insets = new Insets(0, 89, 3, 0);
        pnlItemTabelaInss.add(btnInserirItemTabelaINSS, gridBagConstraints);

		
		chcCalcularInssEscalonado.setText("Calcular INSS escalonado");
		// A bare GridBagConstraints means relative placement with no insets, weights or fill, so
		// the checkbox lands after the components already in the panel.
		pnlItemTabelaInss.add(chcCalcularInssEscalonado, new GridBagConstraints());
		
        tabItens.addTab("Ítem Tabela", pnlItemTabelaInss);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The tab pane spans 50 columns on row 3 and takes the remaining weight in both
        // directions.
        add(tabItens, gridBagConstraints);
    }

    /**
     * The four button handlers only delegate. Any change to what a button does belongs in the
     * inserir/remover methods.
     */
    private void btnExcluirItemTabelaINSSActionPerformed(ActionEvent evt) {
        removerItemTabelaINSS();
    }

    private void btnInserirItemTabelaINSSActionPerformed(ActionEvent evt) {
        inserirItemTabelaINSS();
    }

    private void btnExcluirItemTabelaINSSSFActionPerformed(ActionEvent evt) {
        removerItemTabelaINSSSF();
    }

    private void btnInserirItemTabelaINSSSFActionPerformed(ActionEvent evt) {
        inserirItemTabelaINSSSF();
    }
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Update stamp of the loaded record. It is written back onto the rebuilt object in
     * screenToCurrentObject, because that method creates a new TabelaINSS that would otherwise
     * lack it.
     */
    private Timestamp dataAtualizacao;

    /**
     * Creates new form TabelaINSSFrame
     */
    public TabelaINSSFrame() {
        // initComponents must run first: both initTable methods call setModel on tables it
        // creates. pegarTabelaVigente then only fills currentObject, and the fields are not
        // painted until afterShow.
        initComponents();
        initTableItemTabelaINSS();
        initTableItemTabelaINSSSF();
        pegarTabelaVigente();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The current table is fetched again on every show, so the screen reflects the service's
        // answer at that moment rather than the one from construction. It is then painted.
        pegarTabelaVigente();
        currentObjectToScreen();
    }

    private void pegarTabelaVigente() {
        try {
            // Called with a null request. On ExceptionService the error is only logged, and
            // currentObject keeps whatever it held before. If the service returns null,
            // currentObjectToScreen later skips painting.
            currentObject = ServiceFactory.getTabelaINSSService().execute(null, "pegarTabelaAtual");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    private void initTableItemTabelaINSS() {
        // Each table starts on an empty list. Rows arrive later through currentObjectToScreen or
        // the insert buttons.
        tblItemINSS.setModel(new ItemTabelaINSSTableModel(new ArrayList<ItemTabelaINSS>()));
        tblItemINSS.setColumnModel(new ItemTabelaINSSColumnModel());
        tblItemINSS.setAutoKeyEventListener(true);
        tblItemINSS.setReadWrite();
    }

    private void initTableItemTabelaINSSSF() {
        tblItemINSSSalarioFamilia.setModel(new ItemTabelaINSSSFTableModel(new ArrayList<ItemTabelaINSSSalarioFamilia>()));
        tblItemINSSSalarioFamilia.setColumnModel(new ItemTabelaINSSSFColumnModel());
        tblItemINSSSalarioFamilia.setAutoKeyEventListener(true);
        tblItemINSSSalarioFamilia.setReadWrite();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object, nothing is touched and the fields keep their previous contents.
        if (currentObject != null) {
            TabelaINSS vo = (TabelaINSS) currentObject;
            // The identifier is only written when present. A null identifier leaves the field's
            // existing text in place.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setText(vo.getIdentificador().toString());
            }
            // The company field is not filled here; only clearScreen writes it.
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataInicialVigencia.setCurrentDate(vo.getDataInicial());
            txtDataFinalVigencia.setCurrentDate(vo.getDataFinal());
            txtValorSalarioMinimo.setDouble(vo.getVrSalarioMinimo());
            txtLimiteMaximoINSS.setDouble(vo.getVrLimiteMaximoInss());
            tblItemINSS.addRows(vo.getItensTabelaINSS(), false);
            tblItemINSSSalarioFamilia.addRows(vo.getItensTabelaINSSSalarioFamilia(), false);
            // The stamp is kept so the next screenToCurrentObject can copy it back.
            dataAtualizacao = vo.getDataAtualizacao();
			chcCalcularInssEscalonado.setSelectedFlag(vo.getCalcularVrInssEscalonado());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh TabelaINSS is built on every call. Any property of the loaded object that is not
        // copied below is therefore absent from the saved object.
        TabelaINSS vo = new TabelaINSS();
        if (txtIdentificador.getText() != null && txtIdentificador.getText().trim().length() > 0) {
            // The identifier text must be numeric, or the Long constructor throws
            // NumberFormatException. Both branches attach the logged-in company.
            vo.setIdentificador(new Long(txtIdentificador.getText()));
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }

        vo.setDataAtualizacao(dataAtualizacao);
        // The registration date is parsed from the field's text with DateUtil.strToDate. The
        // vigência dates use getCurrentDate instead.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setDataInicial(txtDataInicialVigencia.getCurrentDate());
        vo.setDataFinal(txtDataFinalVigencia.getCurrentDate());
        vo.setVrSalarioMinimo(txtValorSalarioMinimo.getDouble());
        vo.setVrLimiteMaximoInss(txtLimiteMaximoINSS.getDouble());
        vo.setItensTabelaINSS(tblItemINSS.getObjects());
        // Each INSS item gets a back-reference to its parent table. The salário-família list is
        // set below without this step.
        for (ItemTabelaINSS item : vo.getItensTabelaINSS()) {
            item.setTabelaINSS(vo);
        }
		vo.setCalcularVrInssEscalonado(chcCalcularInssEscalonado.isSelectedFlag());
        vo.setItensTabelaINSSSalarioFamilia(tblItemINSSSalarioFamilia.getObjects());
        // Replaces currentObject, which isValidBeforeSave and getChavePrimaria then read.
        currentObject = vo;
    }

    /**
     * Besides the base clearing, this sets the registration date to today and empties both item
     * tables. It also forgets the stored update stamp and the id of the last edited table, so a new
     * or cloned record does not carry over the previous one's.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        // A new record defaults its registration date to now.
        txtDataCadastro.setCurrentDate(new Date());
        tblItemINSS.clear();
        tblItemINSSSalarioFamilia.clear();
        dataAtualizacao = null;
        id = 0L;
        // Shows the name of the logged-in company's person, the same company screenToCurrentObject
        // attaches.
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getTabelaINSSDAO();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        TabelaINSS vo = (TabelaINSS) currentObject;

        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Data Inicial é Obrigatório!");
            txtDataInicialVigencia.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Data Final é Obrigatório!");
            txtDataFinalVigencia.requestFocus();
            return false;
        }

        // The comparison is strict, so equal initial and final dates pass. An initial date one day
        // after the final date makes after() true and fails.
        if (vo.getDataInicial().after(vo.getDataFinal())) {
            DialogsHelper.showError("Data Inicial não pode ser maior que a Data Final!");
            txtDataInicialVigencia.requestFocus();
            return false;
        }

        // Goes to the service with the on-screen dates and the id field. A false result, or a
        // service exception (logged, returning false), both produce the overlap message.
        retValue = verificarPeriodo();
        if (!retValue) {
            DialogsHelper.showError("Já existe uma tabela inss entre as datas informadas!");
            txtDataFinalVigencia.requestFocus();
            return false;
        }

        // Zero or negative values fail. For example, 0.0 gives false and shows the required-value
        // error.
        retValue = vo.getVrSalarioMinimo() > 0.0;
        if (!retValue) {
            DialogsHelper.showError("Valor Salário Mínimo é Obrigatório!");
            txtValorSalarioMinimo.requestFocus();
            return false;
        }

        retValue = vo.getVrLimiteMaximoInss() > 0.0;
        if (!retValue) {
            DialogsHelper.showError("Valor Limite Máximo é Obrigatório!");
            txtLimiteMaximoINSS.requestFocus();
            return false;
        }
        /// Validações dos itens de salário família
        tabItens.setSelectedComponent(pnlItemTabelaInssSalarioFamilia);
        // Indices are renumbered from 1 in list order as a side effect of validation, even if a
        // later check fails. For example, three rows get indices 1, 2 and 3. The counter is a
        // short to match setIndice.
        short ii = 1;
        for (ItemTabelaINSSSalarioFamilia itemSalarioFamilia : vo.getItensTabelaINSSSalarioFamilia()) {
            itemSalarioFamilia.setIndice(ii++);
            retValue = TextValidation.validateRequired(itemSalarioFamilia.getValorAte());
            if (!retValue) {
                DialogsHelper.showError("Informe um Valor Até ao(s) item(ns)!");
                tblItemINSSSalarioFamilia.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(itemSalarioFamilia.getValorSalarioFamilia());
            if (!retValue) {
                DialogsHelper.showError("Informe um Valor Salário Família ao(s) item(ns)!");
                tblItemINSSSalarioFamilia.requestFocus();
                return false;
            }
        }
        /// Validações TabelaInss
        tabItens.setSelectedComponent(pnlItemTabelaInss);
        // INSS items are renumbered the same way, starting again from 1, but only once every
        // salário-família item has passed.
        short i = 1;
        for (ItemTabelaINSS item : vo.getItensTabelaINSS()) {
            item.setIndice(i++);
            retValue = TextValidation.validateRequired(item.getValorAte());
            if (!retValue) {
                DialogsHelper.showError("Informe um Valor Até ao(s) item(ns)!");
                tblItemINSS.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(item.getAliquotaInss());
            if (!retValue) {
                DialogsHelper.showError("Informe uma Alíquota INSS ao(s) item(ns)!");
                tblItemINSS.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(item.getAliquotaInssIrrf());
            if (!retValue) {
                DialogsHelper.showError("Informe uma Alíquota INSS p/ IRRF ao(s) item(ns)!");
                tblItemINSS.requestFocus();
                return false;
            }
        }
        // Every false result above returns early, so this is true here. Empty item lists skip both
        // loops and still pass.
        return retValue;
    }

    @Override
    protected Long getChavePrimaria() {
        // Reads the identifier from the object built by screenToCurrentObject. It is null when the
        // identifier field was empty.
        return ((TabelaINSS) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicialVigencia.requestFocus();
    }

    private void inserirItemTabelaINSS() {
        // Rows change only when the base panel's isAllowAction permits. Otherwise the click does
        // nothing.
        if (isAllowAction()) {
            // The row starts empty. Its valor até and both alíquotas must be filled in the grid
            // before isValidBeforeSave accepts it.
            ItemTabelaINSS i = new ItemTabelaINSS();
            tblItemINSS.addRow(i);
        }
    }

    private void removerItemTabelaINSS() {
        if (isAllowAction()) {
            // Removes every selected row. With no selection, nothing is removed.
            tblItemINSS.deleteSelectedRowsFromStandardTableModel();
        }
    }

    private void inserirItemTabelaINSSSF() {
        if (isAllowAction()) {
            // New salário-família rows also start empty and need valor até and valor salário
            // família before saving.
            ItemTabelaINSSSalarioFamilia i = new ItemTabelaINSSSalarioFamilia();
            tblItemINSSSalarioFamilia.addRow(i);
        }
    }

    private void removerItemTabelaINSSSF() {
        if (isAllowAction()) {
            tblItemINSSSalarioFamilia.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Builds the request for the period check from the current screen values. idINSS keeps the
     * default 0 until editAction runs, and clearScreen sets it back to 0.
     */
    private CoreRequestContext criarRequest() {
        CoreRequestContext request = new CoreRequestContext();
        // The dates are read straight from the fields, not from currentObject.
        request.setAttribute("dataInicial", txtDataInicialVigencia.getCurrentDate());
        request.setAttribute("dataFinal", txtDataFinalVigencia.getCurrentDate());
        request.setAttribute("idINSS", id);
        return request;
    }

    private Boolean verificarPeriodo() {
        Boolean verifica = false;
        try {
            // The service result is cast to Boolean. True means the period is free;
            // isValidBeforeSave treats false as an overlap.
            verifica = (Boolean) ServiceFactory.getTabelaINSSService().execute(criarRequest(), "verificarPeriodo");
        } catch (ExceptionService ex) {
            // Logged through java.util.logging at SEVERE. verifica stays false, so the check
            // fails.
            Logger.getLogger(TabelaINSSFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        return verifica;
    }

    @Override
    public void editAction() throws ExceptionService {
        // Records which table is being edited, so the period check can send its id. The text must
        // be numeric: parseLong throws NumberFormatException otherwise, including on empty text.
        if (txtIdentificador.getText() != null) {
            id = Long.parseLong(txtIdentificador.getText());
        }
    }

    /**
     * Printing does nothing for this panel.
     */
    @Override
    public void print() {
    }

	@Override
	public void newAction() throws ExceptionService {
		super.newAction();
		// Runs after super.newAction, so escalonado calculation is the last value applied and
		// starts on for every new table.
		chcCalcularInssEscalonado.setSelected(true);
	}
}
