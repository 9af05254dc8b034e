/*
 * Provides a Swing panel for editing the dependents of one employee (colaborador): a form, a table
 * of the loaded dependents, and the new, confirm and delete actions it inherits from BasePanel.
 * Data goes from a DependenteColaborador record to the fields through currentObjectToScreen, and
 * back into a fresh record through screenToCurrentObject, which isValidBeforeSave then checks. The
 * owning employee sits in a field that the caller or the displayed record sets, and newAction, the
 * age-based end-of-validity calculation and the dependent search all read it. afterShow must
 * succeed first, because it fills both combo boxes from the database and refuses to open the panel
 * when a lookup list is empty. After a save, the employee's eSocial pre-events decide whether the
 * cadastral-change panel opens.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.condicaodependencia.EnumTipoDependencia;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.CondicaoDependencia;
import com.touchcomp.basementor.model.vo.DependenteColaborador;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocTipoDependente;
import com.touchcomp.basementor.model.vo.FilhoSalFamiliaColab;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.entities.impl.dependentecolaborador.ValidDependenteColaborador;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.complemento.ComplementoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pessoas.colaborador.model.DependenteColumnModel;
import mentor.gui.frame.pessoas.colaborador.model.DependenteTableModel;
import mentor.gui.frame.rh.condicaodependencia.CondicaoDependenciaFrame;
import mentor.gui.frame.rh.eventosesocial.EventosAlteracaoColaboradorESocialPanel;
import mentor.gui.frame.rh.tipoparentesco.TipoParentescoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.util.FormatUtil;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreService;

public class DependenteColaboradorFrame2 extends BasePanel implements New {

    /**
     * Last-update timestamp of the displayed record. currentObjectToScreen stores it here so that
     * screenToCurrentObject can copy it unchanged into the new record it builds.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * The order matters. initComponents creates the toolbar before it is linked to this panel, and
     * initTable must run last because it replaces the placeholder table model that initComponents
     * installs.
     */
    public DependenteColaboradorFrame2() {
        initComponents();
        toolbarItensBasicButtons1.setBasePanel(this);
        initTable();
    }

    /**
     * Builds the GridBagLayout form and wires four listeners: condition change and birth-date
     * focus loss both recompute the end of validity, the search button fills name and birth date,
     * and CPF focus loss formats and validates the document number. The combo and table contents
     * set here are placeholders that afterShow and initTable replace.
     */
    private void initComponents() {
        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        toolbarItensBasicButtons1 = new contato.swing.ContatoToolbarItens(this);
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        jLabel5 = new JLabel();
        cmbTipoDepEsocial = new contato.swing.ContatoComboBox();
        jLabel6 = new JLabel();
        cmbCondicaoDependencia = new contato.swing.ContatoComboBox();
        jLabel7 = new JLabel();
        txtDataNascimento = new contato.swing.ContatoDateTextField();
        lblNomePessoa = new JLabel();
        txtNome = new contato.swing.ContatoTextField();
        contatoPanel1 = new contato.swing.ContatoPanel();
        jLabel11 = new JLabel();
        jLabel10 = new JLabel();
        jLabel9 = new JLabel();
        txtDataBaixa = new contato.swing.ContatoPeriodTextField();
        txtDataFimVigencia = new contato.swing.ContatoPeriodTextField();
        txtDataInicioVigencia = new contato.swing.ContatoPeriodTextField();
        ckcAtivo = new contato.swing.ContatoCheckBox();
        jScrollPane1 = new JScrollPane();
        tblDependentes = new contato.swing.ContatoTable();
        txtDataCadastro = new contato.swing.ContatoDateTextField();
        btnPesquisarFilho = new contato.swing.ContatoButton();
        txtCPF = new contato.swing.ContatoMaskTextField();
        lblCGC = new contato.swing.ContatoLabel();
        chcDependenteInvalido = new contato.swing.ContatoCheckBox();
        contatoPanel4 = new contato.swing.ContatoPanel();
        rdbSexoMasculino = new contato.swing.ContatoRadioButton();
        rdbSexoFeminino = new contato.swing.ContatoRadioButton();

        setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        jLabel5.setText("Tipo de Dependencia eSocial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jLabel5, gridBagConstraints);

        // Placeholder items only. afterShow swaps in the eSocial dependent types loaded from the
        // database.
        cmbTipoDepEsocial.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbTipoDepEsocial.setMaximumSize(new Dimension(450, 20));
        cmbTipoDepEsocial.setMinimumSize(new Dimension(300, 20));
        cmbTipoDepEsocial.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoDepEsocial, gridBagConstraints);

        jLabel6.setText("Condição de Dependência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jLabel6, gridBagConstraints);

        // Placeholder items only. afterShow replaces them with the dependency conditions from the
        // database. Every selection change from here ends in calcularIdades.
        cmbCondicaoDependencia.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbCondicaoDependencia.setMinimumSize(new Dimension(300, 20));
        cmbCondicaoDependencia.setPreferredSize(new Dimension(300, 20));
        cmbCondicaoDependencia.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbCondicaoDependenciaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbCondicaoDependencia, gridBagConstraints);

        jLabel7.setText("Data Nascimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 2, 0, 0);
        add(jLabel7, gridBagConstraints);

        txtDataNascimento.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataNascimentoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        add(txtDataNascimento, gridBagConstraints);

        lblNomePessoa.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblNomePessoa, gridBagConstraints);

        txtNome.setToolTipText("Informe o Nome / Razão Social");
        txtNome.setMinimumSize(new Dimension(300, 18));
        txtNome.setPreferredSize(new Dimension(300, 18));
        // The FixedLengthDocument bounds the name at 40.
        txtNome.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNome, gridBagConstraints);

        jLabel11.setText("Final Vigência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(jLabel11, gridBagConstraints);

        jLabel10.setText("Início Vigência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 19, 0, 0);
        contatoPanel1.add(jLabel10, gridBagConstraints);

        jLabel9.setText("Data Baixa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(jLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataBaixa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataFimVigencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 19, 0, 0);
        contatoPanel1.add(txtDataInicioVigencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoPanel1, gridBagConstraints);

        ckcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(ckcAtivo, gridBagConstraints);

        // The table sits in column 9 and spans 15 rows, so it runs down the right side beside the
        // whole form, and weightx 1.0 gives it all extra horizontal space.
        jScrollPane1.setMinimumSize(new Dimension(700, 292));
        jScrollPane1.setPreferredSize(new Dimension(700, 292));
        // Placeholder four-column model. initTable replaces it with DependenteTableModel and
        // DependenteColumnModel.
        tblDependentes.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tblDependentes.setMaximumSize(new Dimension(300, 64));
        tblDependentes.setMinimumSize(new Dimension(300, 64));
        tblDependentes.setPreferredScrollableViewportSize(new Dimension(750, 400));
        jScrollPane1.setViewportView(tblDependentes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        txtDataCadastro.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 50, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        // The icon loads from the classpath, so /images/find.png must ship with the application or
        // getResource returns null.
        btnPesquisarFilho.setIcon(new ImageIcon(this.getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarFilho.setText("Buscar Dependentes");
        btnPesquisarFilho.setMinimumSize(new Dimension(153, 20));
        btnPesquisarFilho.setPreferredSize(new Dimension(153, 20));
        btnPesquisarFilho.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarFilhoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        add(btnPesquisarFilho, gridBagConstraints);

        txtCPF.setToolTipText("CGC/CNPJ cadastrado no sistema");
        txtCPF.setMinimumSize(new Dimension(300, 18));
        txtCPF.setPreferredSize(new Dimension(300, 18));
        txtCPF.putClientProperty("ACCESS", 1);
        // A length of 18 fits a 14-digit CNPJ plus its four separators. A formatted CPF is
        // shorter, so it fits as well.
        txtCPF.setDocument(new FixedLengthDocument(18));
        txtCPF.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtCPFFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtCPF, gridBagConstraints);

        lblCGC.setText("CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblCGC, gridBagConstraints);

        chcDependenteInvalido.setText("Dependente Inválido?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(chcDependenteInvalido, gridBagConstraints);

        contatoPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Sexo"));
        contatoPanel4.setMaximumSize(new Dimension(190, 50));
        contatoPanel4.setMinimumSize(new Dimension(190, 50));
        contatoPanel4.setName(""); // NOI18N
        contatoPanel4.setPreferredSize(new Dimension(200, 50));

        // Putting both radio buttons in one group makes the sexes mutually exclusive.
        // clearSelection on the group can then leave neither selected.
        contatoButtonGroup1.add(rdbSexoMasculino);
        rdbSexoMasculino.setText("Masculino");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbSexoMasculino, gridBagConstraints);

        contatoButtonGroup1.add(rdbSexoFeminino);
        rdbSexoFeminino.setText("Feminino");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel4.add(rdbSexoFeminino, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 3, 0, 0);
        add(contatoPanel4, gridBagConstraints);
    }

    /**
     * Called for both the DESELECTED and SELECTED events of one change, so calcularIdades may run
     * twice. Both runs compute the same value.
     */
    private void cmbCondicaoDependenciaItemStateChanged(ItemEvent evt) {
        cmbCondicaoDependenciaItemStateChanged();
    }

    private void txtDataNascimentoFocusLost(FocusEvent evt) {
        txtDataNascimentoFocusLost();
    }

    private void btnPesquisarFilhoActionPerformed(ActionEvent evt) {
        btnPesquisarFilhoActionPerformed();
    }

    /**
     * Leaving the CPF field triggers commit, formatting and validation through cgcFocus.
     */
    private void txtCPFFocusLost(FocusEvent evt) {
        cgcFocus();
    }

    /**
     * Copies every field of the current record onto the form and does nothing when there is no
     * current record. The record's employee also replaces the panel's colaborador, so later
     * actions act on the owner of the record shown.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            DependenteColaborador vo = (DependenteColaborador) currentObject;

            //IDENTIFICADOR
            if (vo.getIdentificador() != null) {
                // When the record has no identifier, the field keeps whatever it already held.
                txtIdentificador.setLong(vo.getIdentificador());
            }

            //DATA DE CADASTRO
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());

            //NOME..
            txtNome.setText(vo.getNome());

            //Tipo de dependente eSocial...
            cmbTipoDepEsocial.setSelectedItem(vo.getTipoDependenteEsoc());

            //CONDICAO DE DEPENDÊNCIA
            cmbCondicaoDependencia.setSelectedItem(vo.getCondicaoDependente());

            //Data Baixa
            txtDataBaixa.setPeriod(vo.getDataBaixa());

            //Data Vigencia Inicial
            txtDataInicioVigencia.setPeriod(vo.getDataInicial());

            //Data Vigencia Final
            txtDataFimVigencia.setPeriod(vo.getDataFinal());

            //Data Nascimento...
            txtDataNascimento.setCurrentDate(vo.getDataNascimento());

            //Ckc Ativo...
            ckcAtivo.setSelectedFlag(vo.getAtivo());

            //Colaborador...
            this.setColaborador(vo.getColaborador());

            //DATA ATUALIZACAO
            this.dataAtualizacao = vo.getDataAtualizacao();

            //CPF/CGC
            txtCPF.setText(vo.getCpf());

            //Dependencia invalida
            chcDependenteInvalido.setSelectedFlag(vo.getDependenteInvalido());

            // 0 = masculino, 1 = feminino
            contatoButtonGroup1.clearSelection();
            if (vo.getSexo() != null) {
                // Values other than 0 or 1 leave both radio buttons unselected.
                if (vo.getSexo().equals((short) 0)) {
                    rdbSexoMasculino.setSelected(true);
                } else if (vo.getSexo().equals((short) 1)) {
                    rdbSexoFeminino.setSelected(true);
                }
            }

        }
    }

    /**
     * Always builds a new DependenteColaborador instead of changing the loaded one, then makes it
     * currentObject. The identifier is copied only when it is positive, so a record typed after a
     * clear stays without one. Sexo is set only when a radio button is selected; otherwise it is
     * left as the new object's default.
     */
    @Override
    public void screenToCurrentObject() {

        DependenteColaborador vo = new DependenteColaborador();

        //IDENTIFICADOR
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            // getLong is read twice here, once for the test and once for the value.
            vo.setIdentificador(txtIdentificador.getLong());
        }

        //STATUS
        vo.setAtivo(ckcAtivo.isSelectedFlag());

        //NOME...
        vo.setNome(txtNome.getText());

        //Tipo de dependente eSocial
        vo.setTipoDependenteEsoc((EsocTipoDependente) cmbTipoDepEsocial.getSelectedItem());

        //Condicao de dependência
        vo.setCondicaoDependente((CondicaoDependencia) cmbCondicaoDependencia.getSelectedItem());

        //Data Nascimento
        vo.setDataNascimento(txtDataNascimento.getCurrentDate());

        //Data baixa
        vo.setDataBaixa(txtDataBaixa.getFinalDate());

        //Data Inicial
        vo.setDataInicial(txtDataInicioVigencia.getInitialDate());

        //data final final
        vo.setDataFinal(getDataFim());

        //DATA DE CADASTRO
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());

        //DATA ATUALIZACAO
        vo.setDataAtualizacao(this.dataAtualizacao);

        //Colaborador...
        vo.setColaborador(this.getColaborador());

        //CPF/CGC
        vo.setCpf(txtCPF.getText());

        //Dependencia invalida?
        vo.setDependenteInvalido(chcDependenteInvalido.isSelectedFlag());

        // Mirrors the encoding used when loading: feminine is stored as 1 and masculine as 0.
        if (rdbSexoFeminino.isSelected()) {
            vo.setSexo((short) 1);
        } else if (rdbSexoMasculino.isSelected()) {
            vo.setSexo((short) 0);
        }

        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        // Supplies the DAO that BasePanel's inherited save, delete and search actions use for
        // dependents.
        return DAOFactory.getInstance().getDependenteColaboradorDAO();
    }

    @Override
    public void getFirstFocus() {
        // Puts the cursor in the name field when the form gets its first focus.
        txtNome.requestFocus();
    }

    /**
     * Checks the record in currentObject, so screenToCurrentObject must have run first. Every
     * error the validator collects is shown together in one info dialog, and returning false stops
     * the save.
     */
    @Override
    public boolean isValidBeforeSave() {

        DependenteColaborador vo = (DependenteColaborador) currentObject;
        ValidDependenteColaborador v = new ValidDependenteColaborador();
        v.isValidData(vo);

        if (v.hasErrors()) {
            DialogsHelper.showInfo(v.getContainer().asString());
            return false;
        }

        return true;
    }

    /**
     * The selection listener copies the clicked row into currentObject, the current index and the
     * form. It does this only while the toolbar reports state 0, so selecting a row in any other
     * state does not overwrite what is on screen.
     */
    private void initTable() {
        tblDependentes.setDontController();
        // Removing the row sorter keeps view and model row numbers equal, which lets
        // getSelectedRow be used directly as the current index.
        tblDependentes.setRowSorter(null);
        tblDependentes.setModel(new DependenteTableModel(null));
        tblDependentes.setColumnModel(new DependenteColumnModel());
        tblDependentes.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                DependenteColaborador i = (DependenteColaborador) tblDependentes.getSelectedObject();
                if (i != null) {
                    if (getToolbarItensBasicButtons1().getState() == 0) {
                        // The order matters: currentObject and its index are set before the
                        // navigation buttons are refreshed and the fields are redrawn from the
                        // record.
                        setCurrentObject(i);
                        setCurrentIndex(tblDependentes.getSelectedRow());
                        getToolbarItensBasicButtons1().manageItemNavigationButtons();
                        currentObjectToScreen();
                    }
                }
            }
        });
    }

    /**
     * Reloads the table from the list BasePanel holds, so each action that changes that list calls
     * this afterwards.
     */
    private void updateTableDependentes() {
        tblDependentes.addRows(getList(), false);
        tblDependentes.setEnabled(true);
    }

    /**
     * After the inherited clear, the registration date is reset to now and the identifier and date
     * fields are kept read-only. The table is refreshed so it still shows the loaded dependents.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtDataCadastro.setEnabled(false);
        txtIdentificador.setEnabled(false);
        updateTableDependentes();
    }

    /**
     * A new dependent needs an employee who has an admission date. Either missing value throws
     * before anything changes, and otherwise the new record starts out active.
     */
    @Override
    public void newAction() throws ExceptionService {
        if (getColaborador() == null) {
            throw new ExceptionService("Primeiro, selecione um colaborador na tabela acima.");
        } else if (getColaborador().getDataAdmissao() == null) {
            throw new ExceptionService("Colaborador sem data de Admissão");
        }

        ckcAtivo.setSelected(true);

    }

    /**
     * When the company automates cadastral changes and the employee has no production admission
     * pre-event, the user is told, but the save still goes ahead. After the save and table
     * refresh, the eSocial change panel opens only if the employee has been sent and no
     * contractual change is pending.
     */
    @Override
    public void confirmAction() throws ExceptionService {


        if (StaticObjects.getEmpresaRh().getAutomatizarAlteracaoCadastral().equals((short) 1) && !colaboradorEnviado()) {
            DialogsHelper.showInfo("Colaborador ainda não enviado para o Esocial");
        }


        super.confirmAction();
        updateTableDependentes();

        if (StaticObjects.getEmpresaRh().getAutomatizarAlteracaoCadastral().equals((short) 1) && colaboradorEnviado() && semAlteracaoContratualAberta()) {
            // The arguments (short) 1, (short) 0 and two empty strings go to the eSocial panel as
            // they stand.
            EventosAlteracaoColaboradorESocialPanel.panelAlteracaoColaboradorEsocial(((DependenteColaborador) currentObject).getColaborador(), (short) 1, (short) 0, "", "");
        }
    }

    /**
     * Looks for the first production pre-event of type 2205 that has no later event. That one
     * alone decides the result: true if its eSocial event exists with success status, false
     * otherwise. It returns true when no such pre-event exists, so an employee with no open 2205
     * counts as having no pending change.
     */
    private boolean semAlteracaoContratualAberta() {
        DependenteColaborador c = (DependenteColaborador) currentObject;

        for (EsocPreEvento esocPreEvento : c.getColaborador().getPreEventosEsocial()) {
            if (esocPreEvento.getTipoEventoEsocial().getIdentificador().equals(ConstantsESocial.REGISTRO_2205) && esocPreEvento.getEventoProdRestritaProducao().equals(ConstantsESocial.EVENTO_PRODUCAO) && esocPreEvento.getEventoPosterior() == null) {
                if (esocPreEvento.getEsocEvento() != null && esocPreEvento.getEsocEvento().getStatus().equals(ConstantsESocial.STATUS_SUCESSO)) {
                    return true;
                } else {
                    return false;
                }
            }

        }
        return true;

    }

    /**
     * After the inherited delete, the table is reloaded so the removed dependent disappears from
     * it.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        super.deleteAction();
        updateTableDependentes();
    }

    /**
     * For an empty list, only the inherited clear runs, not this class's clearScreen, so the
     * registration date is not reset there. The table is refreshed in both cases.
     */
    @Override
    public void setList(List list) {
        if (list.isEmpty()) {
            super.clearScreen();
        }
        super.setList(list);
        updateTableDependentes();
    }

    /**
     * Loads three lookup lists in order, and any failure or empty result throws
     * FrameDependenceException, which keeps the panel from opening. The first two errors carry a
     * LinkClass to the matching registration frame. The kinship types fill cmbTipoDepEsocial only
     * until the eSocial types replace them below, so that lookup ends up acting as a check that
     * kinship types exist.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();

        List lista = null;
        try {
            //Carregando os tipos de parentesco.....
            lista = Service.simpleFindAll(DAOFactory.getInstance().getTipoParentescoDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Parentesco." + ex.getMessage());
        }
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(new LinkClass(TipoParentescoFrame.class).setTexto("Primeiro, cadastre um Tipo de Parentesco."));
        } else {
            // This model is temporary: cmbTipoDepEsocial is given the eSocial types further down.
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbTipoDepEsocial.setModel(model);


            try {
                //Carregando as Condicoes de depedência....
                lista = Service.simpleFindAll(DAOFactory.getInstance().getCondicaoDependenciaDAO());
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                throw new FrameDependenceException("Erro ao pesquisar as Condições de Dependência." + ex.getMessage());
            }

            if ((lista == null) || (lista.isEmpty())) {
                throw new FrameDependenceException(new LinkClass(CondicaoDependenciaFrame.class).setTexto("Primeiro, cadastre uma Condição de Dependência."));
            } else {
                // Dependency conditions fill cmbCondicaoDependencia, the combo whose selection
                // drives calcularIdades.
                DefaultComboBoxModel model1 = new DefaultComboBoxModel(lista.toArray());
                cmbCondicaoDependencia.setModel(model1);
                cmbCondicaoDependencia.clear();


                // A failure here stops the frame from opening.
                try {
                    lista = CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocTipoDependente());
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    throw new FrameDependenceException("Erro ao pesquisar os tipos de dependencias do E-SOCIAL." + ex.getMessage());
                }
                if ((lista == null) || (lista.isEmpty())) {
                    throw new FrameDependenceException("Primeiro, cadastre os tipos de dependencias do E-SOCIAL.");
                } else {
                    // Final model of cmbTipoDepEsocial, replacing the kinship types set earlier.
                    // currentObjectToScreen selects items from this list.
                    cmbTipoDepEsocial.setModel(new DefaultComboBoxModel(lista.toArray()));
                }
            }
        }



    }

    /**
     * @return the colaborador
     */
    public Colaborador getColaborador() {
        // The employee whose dependents are edited. newAction, calcularIdades,
        // btnPesquisarFilhoActionPerformed and the eSocial checks all read this field.
        return colaborador;
    }

    /**
     * @param colaborador the colaborador to set
     */
    public void setColaborador(Colaborador colaborador) {
        // Set by the caller that opens the panel, and again by currentObjectToScreen from the
        // displayed record.
        this.colaborador = colaborador;
    }

    /**
     * @return the toolbarItensBasicButtons1
     */
    public ContatoToolbarItens getToolbarItensBasicButtons1() {
        // Used by the table listener to read the toolbar state and refresh its navigation buttons.
        return toolbarItensBasicButtons1;
    }

    /**
     * @param toolbarItensBasicButtons1 the toolbarItensBasicButtons1 to set
     */
    public void setToolbarItensBasicButtons1(ContatoToolbarItens toolbarItensBasicButtons1) {
        this.toolbarItensBasicButtons1 = toolbarItensBasicButtons1;
    }

    /**
     * Changing the condition recomputes the end of validity.
     */
    private void cmbCondicaoDependenciaItemStateChanged() {
        calcularIdades();
    }

    /**
     * Leaving the birth-date field recomputes the end of validity from the date typed.
     */
    private void txtDataNascimentoFocusLost() {
        calcularIdades();
    }

    /**
     * Sets the end date only when a condition, a birth date and an employee are all present and
     * the condition's type equals COND_DEP_IDADE. In every other case the end-of-validity field
     * keeps its current value.
     */
    private void calcularIdades() {
        CondicaoDependencia c = (CondicaoDependencia) cmbCondicaoDependencia.getSelectedItem();
        Date dataNascimento = this.txtDataNascimento.getCurrentDate();
        if ((c != null)
                && (dataNascimento != null)
                && (colaborador != null)
                && ((c.getTipoDependencia() != null) && c.getTipoDependencia().equals(EnumTipoDependencia.COND_DEP_IDADE.getValue()))) {
            calcularDataFinalVigencia(c, dataNascimento);
        }

    }

    /**
     * The end date is the birth date plus the condition's age in 365-day years, with no leap days
     * added. For example, age 21 gives 21 × 31536000000 = 662256000000 ms added to the birth
     * instant. The condition must have an age, since idade is unboxed in the multiplication. The
     * admission date is read into inicio but is not part of the result.
     */
    private void calcularDataFinalVigencia(CondicaoDependencia cond, Date dataNascimento) {
        Date inicio = this.colaborador.getDataAdmissao();
        Integer idade = cond.getIdade();
        //31536000000L -- um ano em milisegundos
        Long idadeLimite = (31536000000L * idade);
        Calendar c = null;
        c = Calendar.getInstance();
        c.setTime(dataNascimento);
        Long idadeNascimento = c.getTimeInMillis();

        Date dataFinal = new Date(idadeLimite + idadeNascimento);

        // Writes the computed date into the end-of-validity period field, where getDataFim later
        // reads it back through getFinalDate.
        txtDataFimVigencia.setPeriod(dataFinal);


    }

    /**
     * Opens a finder over the salary-family children filtered by the current employee and copies
     * the chosen child's name and birth date. Setting the date in code does not fire focusLost, so
     * the end of validity is recomputed only when the birth field loses focus or the condition
     * changes. Cancelling the finder leaves the form as it was.
     */
    private void btnPesquisarFilhoActionPerformed() {
        List lista = new ArrayList();
        lista.add(new BaseFilter("colaborador", EnumConstantsCriteria.EQUAL, this.getColaborador()));
        FilhoSalFamiliaColab f = (FilhoSalFamiliaColab) FinderFrame.findOne(DAOFactory.getInstance().getFilhoSalarioFamiliaDAO(), lista);
        if (f != null) {
            txtNome.setText(f.getNomeFilho());
            txtDataNascimento.setCurrentDate(f.getDataNascimento());
            cmbTipoDepEsocial.requestFocus();
        }
    }

    /**
     * Returns null when no start of validity is set. Otherwise it returns the end field's final
     * date if one is set, or else the start field's final date plus 100 calendar years, so a
     * dependent with only a start date gets a validity window 100 years long.
     */
    private Date getDataFim() {
        if ((txtDataInicioVigencia.getPeriod() == null)) {
            return null;
        }
        if (txtDataFimVigencia.getFinalDate() != null) {
            return txtDataFimVigencia.getFinalDate();
        }
        // sem data final informada: vigência de 100 anos
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(txtDataInicioVigencia.getFinalDate());
        g.add(Calendar.YEAR, 100);
        return g.getTime();

    }

    /**
     * commitEdit pushes the typed text into the mask field's value before masking. A
     * ParseException is logged, and the masking and validation are skipped for that focus loss.
     */
    public void cgcFocus() {
        try {
            this.txtCPF.commitEdit();
            mascaraCgcCPF();
        } catch (ParseException ex) {
            java.util.logging.Logger.getLogger(ComplementoFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
    }

    /**
     * Text that is non-blank after ToolString.refina is formatted through FormatUtil.formatCNPJCPF
     * and then validated. Blank text empties the field.
     */
    public void mascaraCgcCPF() {
        String string = ToolString.refina(txtCPF.getText());
        if (string != null && string.trim().length() > 0) {
            txtCPF.setText(FormatUtil.formatCNPJCPF(string));
            validarMascaraCgc();
        } else {
            txtCPF.setText(null);
        }
    }

    /**
     * Reads the field again through getString and refines it, so it works on the text
     * mascaraCgcCPF has just formatted. The literal in the first test is accepted without calling
     * the validator. An invalid number empties the field, shows an error, moves focus back to the
     * field and returns false. Blank input returns false with no message.
     */
    public boolean validarMascaraCgc() {
        String string = ToolString.refina(txtCPF.getString());
        if (string != null && string.trim().length() > 0) {

            if (string.equalsIgnoreCase("00000000000000") || (ValidadeCPFCNPJ.isValid(string))) {
                txtCPF.setText(FormatUtil.formatCNPJCPF(string));
                return true;
            } else {
                txtCPF.setValue(null);
                txtCPF.setText(null);
                ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
                txtCPF.requestFocus();
            }
        }
        return false;
    }

    /**
     * True as soon as the employee has any production pre-event of type 2200, whatever its status.
     * Like semAlteracaoContratualAberta, it needs currentObject to be a DependenteColaborador with
     * an employee.
     */
    private boolean colaboradorEnviado() {
        DependenteColaborador dep = (DependenteColaborador) currentObject;
        for (EsocPreEvento esocPreEvento : dep.getColaborador().getPreEventosEsocial()) {
            if ((esocPreEvento.getTipoEventoEsocial().getIdentificador().equals(ConstantsESocial.REGISTRO_2200)) && (esocPreEvento.getEventoProdRestritaProducao().equals(ConstantsESocial.EVENTO_PRODUCAO))) {
                return true;
            }
        }

        return false;
    }
    private ContatoButton btnPesquisarFilho;
    /**
     * Protected, as is lblCGC, so subclasses can reach the CPF field and its label.
     */
    protected ContatoMaskTextField txtCPF;
    private ContatoCheckBox chcDependenteInvalido;
    private ContatoRadioButton rdbSexoFeminino;
    private ContatoRadioButton rdbSexoMasculino;
    private ContatoButtonGroup contatoButtonGroup1;
    /**
     * The employee; see getColaborador.
     */
    private Colaborador colaborador;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoLabel contatoLabel1;
    private ContatoDateTextField txtDataCadastro;
    private ContatoLongTextField txtIdentificador;
    private JLabel jLabel5;
    private ContatoComboBox cmbTipoDepEsocial;
    private JLabel jLabel6;
    private ContatoComboBox cmbCondicaoDependencia;
    private ContatoCheckBox ckcAtivo;
    private ContatoTextField txtNome;
    private JLabel lblNomePessoa;
    private JLabel jLabel7;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel9;
    private ContatoDateTextField txtDataNascimento;
    private ContatoPeriodTextField txtDataInicioVigencia;
    private ContatoPeriodTextField txtDataBaixa;
    private ContatoPeriodTextField txtDataFimVigencia;
    private JScrollPane jScrollPane1;
    private ContatoTable tblDependentes;
    private ContatoPanel contatoPanel1;
    protected ContatoLabel lblCGC;
    private ContatoPanel contatoPanel4;

}
