/*
 * Builds a Swing form that gathers the options for one Sintegra file and submits them to the
 * Sintegra service. The options are the period, the responsible person, the operation nature, the
 * file purpose, the chosen UFs, the output path, the inventory choice and date, the excluded
 * movement types and an IPI flag. The constructor lays out the widgets, sets defaults and then
 * wires listeners, in that order. The confirm button registers a MentorRunnable with MainFrame,
 * whose run calls gerarSintegra. That method validates the fields, converts the radio choices into
 * numeric codes, stores everything as named attributes of a CoreRequestContext and calls the
 * service operation "gerarSintegra". The UF list is loaded once and cached in ufs. The inventory
 * radios, the date fields' focus loss and the movement-type buttons are handled by this panel's
 * own listener methods.
 */
package mentor.gui.frame.fiscal.sintegra;

import com.touchcomp.basementor.model.vo.TipoMovimento;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.list.ContatoListBehavior;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoDateUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.sintegra.model.SintegraTipoMovimentoColumnModel;
import mentor.gui.frame.fiscal.sintegra.model.SintegraTipoMovimentoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * The panel is its own ItemListener for the two inventory radios, its own FocusListener for the
 * start and end date fields, and its own ActionListener for the two movement-type table buttons.
 * Every other button uses an anonymous listener created in initComponents.
 */
public class SintegraFrame extends ContatoPanel implements ItemListener, FocusListener, ActionListener {

    /**
     * Links listaUf, the available UFs, with listaUfCad, the UFs chosen for the file. It is
     * created in initFields before constructLists fills the lists, and the add/remove buttons move
     * selected items between the two lists through it.
     */
    private ContatoListBehavior contatoListBehavior;
    private static final TLogger logger = TLogger.get(SintegraFrame.class);
    /**
     * Caches the UF query result. It is null until the first successful getListUnidadeFederativas
     * call and is never reset, so UFs registered after the panel opens do not appear.
     */
    private List ufs;

    /**
     * The order matters. initComponents creates every field the other steps use. initFields
     * selects the default radios before initListeners attaches the item listeners, so those
     * defaults do not fire itemStateChanged. initTable runs last and replaces the placeholder
     * table model set in initComponents.
     */
    public SintegraFrame() {

        initComponents();
        initProperties();
        initFields();
        initListeners();
        initFocus();
        initTable();
    }

    /**
     * Installs an empty SintegraTipoMovimentoTableModel and its column model in place of the 4x4
     * placeholder. pesquisarTipoMovimento and removerTipoMovimento then add and delete
     * TipoMovimento rows in this model, and gerarSintegra reads them back with getObjects.
     */
    private void initTable() {
        tblTipoMovimento.setModel(new SintegraTipoMovimentoTableModel(new ArrayList<>()));
        tblTipoMovimento.setColumnModel(new SintegraTipoMovimentoColumnModel());
        tblTipoMovimento.setReadWrite();
    }

    /**
     * Creates every widget and places it with GridBagConstraints. On this panel, pnlHeader sits at
     * the default relative cell, pnlArquivo at row 1, the nature/purpose container at row 2, the
     * IPI checkbox at row 4, the UF panel and the exclusion panel side by side at row 5, inventory
     * at row 6 and the confirm button at row 7.
     */
    private void initComponents() {

        buttonGroupNatOperacao = new ContatoButtonGroup();
        buttonGroupFinalidade = new ContatoButtonGroup();
        buttonGroupInventario = new ContatoButtonGroup();
        pnlHeader = new ContatoPanel();
        lblPeriodoInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblPeriodo = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        lblResponsavel = new ContatoLabel();
        txtResponsavel = new ContatoTextField();
        pnlContainer = new ContatoPanel();
        pnlFinalidade = new ContatoPanel();
        rdbRetificacaoTotal = new ContatoRadioButton();
        rdbDesfazimento = new ContatoRadioButton();
        rdbNormal = new ContatoRadioButton();
        pnlNaturOperacao1 = new ContatoPanel();
        rdbNatOpInterSST = new ContatoRadioButton();
        rdbNatOpInterCSST = new ContatoRadioButton();
        rdbNatOpTotIOperacoes = new ContatoRadioButton();
        pnlUF = new ContatoPanel();
        btnAddUf = new ContatoButton();
        btnRemoverUf = new ContatoButton();
        lblUfDisponivel = new ContatoLabel();
        lblUfCadastrada = new ContatoLabel();
        jScrollPane3 = new JScrollPane();
        listaUf = new ContatoList();
        jScrollPane4 = new JScrollPane();
        listaUfCad = new ContatoList();
        pnlArquivo = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtArquivo = new ContatoTextField();
        btnPesquisarArquivo = new ContatoButton();
        pnlInventario = new ContatoPanel();
        rdbGerarInventario = new ContatoRadioButton();
        rdbNaoGerarInventario = new ContatoRadioButton();
        txtDataInventario = new ContatoDateTextField();
        lblDataInventario = new ContatoLabel();
        btnConfirmar = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        chkFiltrarExclusaoMovimentos = new ContatoCheckBox();
        jScrollPane5 = new JScrollPane();
        tblTipoMovimento = new ContatoTable();
        btnPesquisarTipoMovimento = new ContatoButton();
        btnRemoverTipoMovimento = new ContatoButton();
        lblEstoqueTeceiros = new ContatoLabel();
        chcIpiOutros = new ContatoCheckBox();

        lblPeriodoInicial.setText("Data Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlHeader.add(lblPeriodoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlHeader.add(txtDataInicial, gridBagConstraints);

        lblPeriodo.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlHeader.add(lblPeriodo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlHeader.add(txtDataFinal, gridBagConstraints);

        lblResponsavel.setText("Responsável");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlHeader.add(lblResponsavel, gridBagConstraints);

        // A fixed minimum and preferred width keeps the responsible-person field from collapsing
        // to its text width. Its weights let it take the header's spare space.
        txtResponsavel.setMinimumSize(new Dimension(275, 18));
        txtResponsavel.setPreferredSize(new Dimension(275, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        pnlHeader.add(txtResponsavel, gridBagConstraints);

        // No gridx or gridy is set, so the header uses GridBagConstraints.RELATIVE and is placed
        // before the explicitly positioned panels that follow.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlHeader, gridBagConstraints);

        // The three purpose radios share buttonGroupFinalidade, so at most one is selected.
        // gerarSintegra maps Normal to 1, total rectification to 2 and undoing to 5.
        pnlFinalidade.setBorder(BorderFactory.createTitledBorder("Finalidade"));
        pnlFinalidade.setMinimumSize(new Dimension(690, 100));
        pnlFinalidade.setPreferredSize(new Dimension(690, 100));
        buttonGroupFinalidade.add(rdbRetificacaoTotal);
        rdbRetificacaoTotal.setText("Retificação total de arquivo: substituição total de informações prestadas pelo contribuinte referentes a este período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFinalidade.add(rdbRetificacaoTotal, gridBagConstraints);

        buttonGroupFinalidade.add(rdbDesfazimento);
        rdbDesfazimento.setText("Desfazimento: arquivo de informação referente a operações/prestações não efetivadas ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFinalidade.add(rdbDesfazimento, gridBagConstraints);

        buttonGroupFinalidade.add(rdbNormal);
        rdbNormal.setText("Normal");
        // rdbNormal keeps the default relative cell, so it sits above the two radios placed
        // explicitly at rows 1 and 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFinalidade.add(rdbNormal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlContainer.add(pnlFinalidade, gridBagConstraints);

        // The three nature radios share buttonGroupNatOperacao. gerarSintegra maps them in order
        // to the codes 1, 2 and 3.
        pnlNaturOperacao1.setBorder(BorderFactory.createTitledBorder("Natureza da Operação"));
        pnlNaturOperacao1.setMinimumSize(new Dimension(480, 100));
        pnlNaturOperacao1.setPreferredSize(new Dimension(480, 100));
        buttonGroupNatOperacao.add(rdbNatOpInterSST);
        rdbNatOpInterSST.setText("Interestaduais - somente operações sujeitas ao regime de Substituição Tributária");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao1.add(rdbNatOpInterSST, gridBagConstraints);

        buttonGroupNatOperacao.add(rdbNatOpInterCSST);
        rdbNatOpInterCSST.setText("Interestaduais - operações com ou sem Substituição Tributária");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

        pnlNaturOperacao1.add(rdbNatOpInterCSST, gridBagConstraints);

        buttonGroupNatOperacao.add(rdbNatOpTotIOperacoes);
        rdbNatOpTotIOperacoes.setText("Totalidade das operações do informante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlNaturOperacao1.add(rdbNatOpTotIOperacoes, gridBagConstraints);

        // In pnlContainer the nature panel takes column 0 and the purpose panel column 1, both on
        // row 1. Only the purpose panel has weightx, so it absorbs extra width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlContainer.add(pnlNaturOperacao1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlContainer, gridBagConstraints);

        // Inside pnlUF the available list spans columns 0 to 14 and both buttons sit at column 15
        // with a width of 3. The chosen list starts at column 18 with a width of 20. These wide
        // spans only fix the left-to-right order and relative stretch of the cells.
        pnlUF.setBorder(BorderFactory.createTitledBorder("UF"));
        btnAddUf.setText("Adicionar >>");
        btnAddUf.setPreferredSize(new Dimension(100, 20));
        btnAddUf.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAddUfActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        pnlUF.add(btnAddUf, gridBagConstraints);

        btnRemoverUf.setText("<< Remover");
        btnRemoverUf.setToolTipText("Clique para remover uma UF");
        btnRemoverUf.setPreferredSize(new Dimension(100, 20));
        btnRemoverUf.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverUfActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        pnlUF.add(btnRemoverUf, gridBagConstraints);

        lblUfDisponivel.setText("UF Disponivel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlUF.add(lblUfDisponivel, gridBagConstraints);

        lblUfCadastrada.setText("UF Cadastrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlUF.add(lblUfCadastrada, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(200, 200));
        jScrollPane3.setPreferredSize(new Dimension(200, 200));
        jScrollPane3.setViewportView(listaUf);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlUF.add(jScrollPane3, gridBagConstraints);

        // Only the chosen-UF list has weightx 1.0, so any extra width inside pnlUF goes to that
        // list.
        jScrollPane4.setMinimumSize(new Dimension(200, 200));
        jScrollPane4.setPreferredSize(new Dimension(200, 200));
        jScrollPane4.setViewportView(listaUfCad);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlUF.add(jScrollPane4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlUF, gridBagConstraints);

        // The titled border is given an empty title, so the file-path group is framed without a
        // heading.
        pnlArquivo.setBorder(BorderFactory.createTitledBorder(""));
        contatoLabel1.setText("Caminho onde será gerado o arquivo:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlArquivo.add(contatoLabel1, gridBagConstraints);

        // The path field cannot be typed into. eventoBtnPesquisarActionPerformed is the only place
        // that fills it, so the empty check in gerarSintegra requires the user to have used the
        // Pesquisar button.
        txtArquivo.setEditable(false);
        txtArquivo.setMinimumSize(new Dimension(450, 18));
        txtArquivo.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlArquivo.add(txtArquivo, gridBagConstraints);

        // The icon is loaded from the classpath under /images. A missing image makes getResource
        // return null and the ImageIcon constructor fail while the panel is being built.
        btnPesquisarArquivo.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarArquivo.setText("Pesquisar");
        btnPesquisarArquivo.setMinimumSize(new Dimension(115, 20));
        btnPesquisarArquivo.setPreferredSize(new Dimension(115, 20));
        btnPesquisarArquivo.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarArquivoActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 5, 5);
        pnlArquivo.add(btnPesquisarArquivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlArquivo, gridBagConstraints);

        // The inventory date field and its label are placed here but start hidden. initFields and
        // clearDataInventario hide them, and itemStateChanged shows them again when "Sim" is
        // selected.
        pnlInventario.setBorder(BorderFactory.createTitledBorder("Gerar Inventário"));
        pnlInventario.setMinimumSize(new Dimension(250, 70));
        pnlInventario.setPreferredSize(new Dimension(250, 70));
        buttonGroupInventario.add(rdbGerarInventario);
        rdbGerarInventario.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlInventario.add(rdbGerarInventario, gridBagConstraints);

        buttonGroupInventario.add(rdbNaoGerarInventario);
        rdbNaoGerarInventario.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlInventario.add(rdbNaoGerarInventario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlInventario.add(txtDataInventario, gridBagConstraints);

        lblDataInventario.setText("Data Inventário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        pnlInventario.add(lblDataInventario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlInventario, gridBagConstraints);

        // This button only starts the generation task through eventoBtnConfirmar. All validation
        // happens later, inside that task.
        btnConfirmar.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnConfirmar.setText("Gerar Arquivo");
        btnConfirmar.setMaximumSize(new Dimension(150, 20));
        btnConfirmar.setMinimumSize(new Dimension(150, 20));
        btnConfirmar.setPreferredSize(new Dimension(150, 20));
        btnConfirmar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(btnConfirmar, gridBagConstraints);

        // Holds the movement-type exclusion controls. The checkbox is the first item at the
        // default cell, then the explanatory label at row 1, and the table spans rows 2 and 3
        // beside the search and remove buttons. initFields ties the visibility of all of these
        // except the checkbox to its state.
        contatoPanel1.setMinimumSize(new Dimension(600, 240));
        contatoPanel1.setPreferredSize(new Dimension(600, 240));
        chkFiltrarExclusaoMovimentos.setText("Filtrar exclusão de Tipo de Movimento para Estoque de Terceiros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chkFiltrarExclusaoMovimentos, gridBagConstraints);

        jScrollPane5.setMaximumSize(new Dimension(300, 160));
        jScrollPane5.setMinimumSize(new Dimension(300, 160));
        jScrollPane5.setPreferredSize(new Dimension(300, 160));
        // This placeholder model and its four empty rows are discarded when initTable installs the
        // real model at the end of construction.
        tblTipoMovimento.setModel(new DefaultTableModel(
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
        jScrollPane5.setViewportView(tblTipoMovimento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(jScrollPane5, gridBagConstraints);

        btnPesquisarTipoMovimento.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarTipoMovimento.setText("Pesquisar");
        btnPesquisarTipoMovimento.setMinimumSize(new Dimension(120, 25));
        btnPesquisarTipoMovimento.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(btnPesquisarTipoMovimento, gridBagConstraints);

        btnRemoverTipoMovimento.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverTipoMovimento.setText("Remover");
        btnRemoverTipoMovimento.setMinimumSize(new Dimension(120, 25));
        btnRemoverTipoMovimento.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(btnRemoverTipoMovimento, gridBagConstraints);

        lblEstoqueTeceiros.setText("Para estoque de terceiros não trazer as movimentações com tipo de movimento:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(lblEstoqueTeceiros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        // The state of this checkbox is sent to the service as the somarIpiOutros attribute.
        chcIpiOutros.setText("Somar o valor de IPI Observação no campo Valor de IPI (Indústria e Comércio) nos registros 54 do arquivo (Não recomendável)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(chcIpiOutros, gridBagConstraints);
    }

    /**
     * These four handlers only forward the anonymous listeners' events to the eventoBtn methods,
     * which keeps the layout code separate from the behaviour.
     */
    private void btnAddUfActionPerformed(ActionEvent evt) {
        eventoBtnAddUnidadeFederativa();
    }

    private void btnRemoverUfActionPerformed(ActionEvent evt) {
        eventoBtnRemoverUnidadeFederativa();
    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        eventoBtnConfirmar();
    }

    private void btnPesquisarArquivoActionPerformed(ActionEvent evt) {
        eventoBtnPesquisarActionPerformed();
    }

    /**
     * Stores -10 under the client property key "ACCESS" on this panel. Nothing in this class reads
     * it back.
     */
    private void initProperties() {
        putClientProperty("ACCESS", -10);
    }

    /**
     * contatoListBehavior must exist before constructLists runs because constructLists fills both
     * lists through it. The inventory defaults ("Não", field cleared and hidden) are set here,
     * before initListeners attaches the item listeners. The last registrations make the checkbox
     * govern the visibility of the table area, with the table itself registered with the extra
     * true argument. They also route both table buttons to this panel's actionPerformed.
     */
    private void initFields() {

        contatoListBehavior = ContatoListBehavior.initBehavior(listaUf, listaUfCad);
        constructLists();
        clearDataInventario();
        rdbNaoGerarInventario.setSelected(true);
        rdbNatOpTotIOperacoes.setSelected(true);
        rdbNormal.setSelected(true);
        txtDataInventario.setVisible(false);
        lblDataInventario.setVisible(false);
        chkFiltrarExclusaoMovimentos.addComponentToControlVisibility(jScrollPane5);
        chkFiltrarExclusaoMovimentos.addComponentToControlVisibility(tblTipoMovimento, true);
        chkFiltrarExclusaoMovimentos.addComponentToControlVisibility(lblEstoqueTeceiros);
        chkFiltrarExclusaoMovimentos.addComponentToControlVisibility(btnPesquisarTipoMovimento);
        chkFiltrarExclusaoMovimentos.addComponentToControlVisibility(btnRemoverTipoMovimento);
        btnPesquisarTipoMovimento.addActionListener(this);
        btnRemoverTipoMovimento.addActionListener(this);
    }

    /**
     * The focus listeners drive focusLost. That method reacts only when the event source is the
     * inner text component returned by getComponentDateTextField, not the ContatoDateTextField
     * wrapper itself.
     */
    private void initListeners() {
        rdbGerarInventario.addItemListener(this);
        rdbNaoGerarInventario.addItemListener(this);
        txtDataInicial.addFocusListener(this);
        txtDataFinal.addFocusListener(this);
    }

    /**
     * Asks for focus on the start date field at the end of construction, so typing starts at the
     * first field of the form.
     */
    private void initFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * Fills the two UF lists from the cached or newly loaded UF list, passing the argument 1 to
     * constructLists. A failed query is logged and reported with a message telling the user to
     * register UFs first. The panel still opens, with whatever the lists hold.
     */
    private void constructLists() {

        try {
            contatoListBehavior.constructLists(getListUnidadeFederativas(), 1);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Primeiro, cadastre as UF's!");
        }

    }

    /**
     * Returns the raw cache and may return null. Use getListUnidadeFederativas when the list must
     * be loaded.
     */
    private List getUnidadeFederativas() {
        return ufs;
    }

    /**
     * Wraps generation in a MentorRunnable, tagged with this class's canonical name and a progress
     * description, and hands it to the MainFrame singleton to start. Validation and the service
     * call both run inside that runnable, so a validation failure ends the task without calling
     * the service.
     */
    private void eventoBtnConfirmar() {
        MentorRunnable e = new MentorRunnable(getClass().getCanonicalName(), "Gerando arquivo sintegra") {

            @Override
            public void run() {
                gerarSintegra();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    /**
     * Checks run in a fixed order: start date, end date, responsible, nature, purpose, file path
     * and, when "Sim" is chosen, inventory date. The first failure shows a message, moves focus to
     * the offending field and returns, so at most one error is reported per click. Only when every
     * check passes are the attributes stored and the service executed.
     */
    private void gerarSintegra() {

        CoreRequestContext rc = new CoreRequestContext();

        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial!");
            txtDataInicial.requestFocus();
            return;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Final!");
            txtDataFinal.requestFocus();
            return;
        }
        // The responsible value is trimmed only for this emptiness check. The untrimmed text is
        // what gets stored in the request.
        if (txtResponsavel.getText().trim().isEmpty()) {
            DialogsHelper.showError("Campo Responsável é obrigatório!");
            txtResponsavel.requestFocus();
            return;
        }
        // The nature code follows the selected radio. For example, "Interestaduais - operações com
        // ou sem Substituição Tributária" gives 2. initFields preselects the third option, so the
        // error branch is reached only if the group ends up with nothing selected.
        Short naturezaOperacao;
        if (rdbNatOpInterSST.isSelected()) {
            naturezaOperacao = 1;
        } else if (rdbNatOpInterCSST.isSelected()) {
            naturezaOperacao = 2;
        } else if (rdbNatOpTotIOperacoes.isSelected()) {
            naturezaOperacao = 3;
        } else {
            ContatoDialogsHelper.showError("Campo Natureza de Operação é obrigatório!");
            rdbNatOpInterSST.requestFocus();
            return;
        }
        // The purpose codes are not consecutive: Normal is 1, total rectification is 2 and undoing
        // is 5. Normal is selected by default in initFields.
        Short finalidade;
        if (rdbNormal.isSelected()) {
            finalidade = 1;
        } else if (rdbRetificacaoTotal.isSelected()) {
            finalidade = 2;
        } else if (rdbDesfazimento.isSelected()) {
            finalidade = 5;
        } else {
            ContatoDialogsHelper.showError("Campo Finalidade é obrigatório!");
            rdbNormal.requestFocus();
            return;
        }
        // Only an explicit "Não" gives 0. Any other state, including neither radio selected, is
        // sent as 1, meaning generate the inventory.
        Short inventario;
        if (rdbNaoGerarInventario.isSelected()) {
            inventario = 0;
        } else {
            inventario = 1;
        }
        if (txtArquivo.getText().trim().isEmpty()) {
            DialogsHelper.showError("Campo Arquivo é obrigatório!");
            txtArquivo.requestFocus();
            return;
        }
        // The inventory date is required only when "Sim" is selected. With "Não" the hidden field
        // is ignored by validation.
        if (rdbGerarInventario.isSelected() && txtDataInventario.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a data do inventário!");
            txtDataInventario.requestFocus();
            return;
        }
        // The attribute names are the keys the service reads. Renaming any of them changes what
        // the gerarSintegra operation receives.
        rc.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
        rc.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
        // dataInventario is stored even when no inventory is requested. In that case it carries
        // whatever the hidden, cleared field reports.
        rc.setAttribute("dataInventario", txtDataInventario.getCurrentDate());
        rc.setAttribute("responsavel", txtResponsavel.getText());

        rc.setAttribute("arquivo", txtArquivo.getText());
        rc.setAttribute("naturezaOperacao", naturezaOperacao);
        rc.setAttribute("finalidade", finalidade);
        rc.setAttribute("gerarInventario", inventario);
        // The company is sent as the identifier of the company logged in through StaticObjects,
        // not as the company object.
        rc.setAttribute("empresa", StaticObjects.getLogedEmpresa().getIdentificador());
        // The chosen UFs are read from listaUfCad's model, which must be a DefaultListModel for
        // this cast to work. Collections.list copies the model's enumeration into a new list in
        // display order.
        rc.setAttribute("uf", Collections.list(((DefaultListModel) listaUfCad.getModel()).elements()));
        // The table's TipoMovimento objects are always sent, even when the exclusion checkbox is
        // unticked and the table is hidden.
        rc.setAttribute("listNaoTipoMovimento", tblTipoMovimento.getObjects());
        rc.setAttribute("somarIpiOutros", chcIpiOutros.isSelectedFlag());

        // The success message appears only if execute returns without an ExceptionService. A
        // failure is logged and shown with the exception's message on a second line, and the path
        // field keeps its value for a retry.
        try {
            ServiceFactory.getServiceSintegra().execute(rc, "gerarSintegra");
            DialogsHelper.showInfo("Arquivo gerado com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o sintegra. \n" + ex.getMessage());
        }

    }

    /**
     * Loads every UF through the UF DAO on the first call and reuses the cached list afterwards.
     * If the query throws, ufs stays null and the next call queries again. If it returns null,
     * this method returns null too.
     */
    private List getListUnidadeFederativas() throws ExceptionService {
        if (getUnidadeFederativas() == null) {
            ufs = Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        }
        return getUnidadeFederativas();
    }

    /**
     * Moves the items selected in the available list into the chosen list. Unselected items stay
     * where they are.
     */
    private void eventoBtnAddUnidadeFederativa() {
        contatoListBehavior.transferSelectItensList1ToList2();
    }

    /**
     * Moves the items selected in the chosen list back to the available list.
     */
    private void eventoBtnRemoverUnidadeFederativa() {
        contatoListBehavior.transferSelectItensList2ToList1();
    }

    /**
     * Builds a suggested file name from the "sintegra-" prefix, the start date in dd_MM_yyyy form,
     * an underscore and the end date in the same form. For example,
     * sintegra-DD_MM_YYYY_DD_MM_YYYY. It passes that name with the txt extension to the save-file
     * chooser, then applies the txt name utility again to the chosen file before showing its
     * absolute path.
     */
    private void eventoBtnPesquisarActionPerformed() {
        String dtIn = DateUtil.dateToStr(txtDataInicial.getCurrentDate(), "dd_MM_yyyy");
        String dtFim = DateUtil.dateToStr(txtDataFinal.getCurrentDate(), "dd_MM_yyyy");
        String arquivo = "sintegra-" + dtIn + "_" + dtFim;
        File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "txt"));
        f = CoreUtilityFactory.getUtilityFile().getFileName(f, "txt");
        txtArquivo.setText(f.getAbsolutePath());
    }
    private ContatoButton btnAddUf;
    private ContatoButton btnConfirmar;
    private ContatoButton btnPesquisarArquivo;
    private ContatoButton btnPesquisarTipoMovimento;
    private ContatoButton btnRemoverTipoMovimento;
    private ContatoButton btnRemoverUf;
    private ContatoButtonGroup buttonGroupFinalidade;
    private ContatoButtonGroup buttonGroupInventario;
    private ContatoButtonGroup buttonGroupNatOperacao;
    /**
     * Read only by gerarSintegra, through isSelectedFlag.
     */
    private ContatoCheckBox chcIpiOutros;
    private ContatoCheckBox chkFiltrarExclusaoMovimentos;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblDataInventario;
    private ContatoLabel lblEstoqueTeceiros;
    private ContatoLabel lblPeriodo;
    private ContatoLabel lblPeriodoInicial;
    private ContatoLabel lblResponsavel;
    private ContatoLabel lblUfCadastrada;
    private ContatoLabel lblUfDisponivel;
    private ContatoList listaUf;
    private ContatoList listaUfCad;
    private ContatoPanel pnlArquivo;
    private ContatoPanel pnlContainer;
    private ContatoPanel pnlFinalidade;
    private ContatoPanel pnlHeader;
    private ContatoPanel pnlInventario;
    private ContatoPanel pnlNaturOperacao1;
    private ContatoPanel pnlUF;
    private ContatoRadioButton rdbDesfazimento;
    private ContatoRadioButton rdbGerarInventario;
    private ContatoRadioButton rdbNaoGerarInventario;
    private ContatoRadioButton rdbNatOpInterCSST;
    private ContatoRadioButton rdbNatOpInterSST;
    private ContatoRadioButton rdbNatOpTotIOperacoes;
    private ContatoRadioButton rdbNormal;
    private ContatoRadioButton rdbRetificacaoTotal;
    /**
     * Holds the TipoMovimento rows sent as listNaoTipoMovimento. Its real model is installed by
     * initTable, not by initComponents.
     */
    private ContatoTable tblTipoMovimento;
    private ContatoTextField txtArquivo;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataInventario;
    private ContatoTextField txtResponsavel;

    /**
     * Empties the inventory date field and hides it together with its label. It is used at
     * start-up and whenever "Não" becomes selected.
     */
    private void clearDataInventario() {
        txtDataInventario.clear();
        txtDataInventario.setVisible(false);
        lblDataInventario.setVisible(false);
    }

    /**
     * Presets the inventory date to the last day of the previous calendar year. If the current
     * year is Y, the string "31-12-" followed by Y-1 is parsed with the pattern dd-MM-yyyy. The
     * field's previous content is overwritten.
     */
    private void initDataInventario() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int year = calendar.get(Calendar.YEAR) - 1;
        txtDataInventario.setCurrentDate(ContatoDateUtil.strToDate("31-12-" + year, "dd-MM-yyyy"));
    }

    /**
     * Calendar months are zero-based, so month 1 is February. This method only ever selects "Sim"
     * and never clears it. Selecting it fires itemStateChanged, which shows the inventory field
     * and resets it to the previous year's last day. A null date does nothing.
     */
    private void checkDataSintegraInventario(Date data) {
        if (data != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(data);
            // dates in February select inventory generation
            if (calendar.get(Calendar.MONTH) == 1) {
                rdbGerarInventario.setSelected(true);
            }
        }
    }

    /**
     * Runs the February check on whichever date field lost focus. Both date fields are checked
     * independently, so either one falling in February turns on inventory generation.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtDataInicial.getComponentDateTextField())) {
            checkDataSintegraInventario(txtDataInicial.getCurrentDate());
        } else if (e.getSource().equals(txtDataFinal.getComponentDateTextField())) {
            checkDataSintegraInventario(txtDataFinal.getCurrentDate());
        }
    }

    /**
     * Only SELECTED events are handled. Switching radios in a group also produces a DESELECTED
     * event for the other radio, and ignoring it keeps each switch to one update. Choosing "Sim"
     * again always replaces any date the user typed with the default from initDataInventario.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            if (e.getSource().equals(rdbGerarInventario)) {
                txtDataInventario.setVisible(true);
                lblDataInventario.setVisible(true);
                initDataInventario();
            } else if (e.getSource().equals(rdbNaoGerarInventario)) {
                txtDataInventario.setVisible(false);
                lblDataInventario.setVisible(false);
                clearDataInventario();
            }
        }
    }

    /**
     * Required by FocusListener. Nothing is done when a date field gains focus.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Handles only the two movement-type buttons registered in initFields. Events from any other
     * source fall through both branches and are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarTipoMovimento)) {
            pesquisarTipoMovimento();
        } else if (e.getSource().equals(btnRemoverTipoMovimento)) {
            removerTipoMovimento();
        }
    }

    /**
     * Opens the finder on the TipoMovimento DAO and adds each returned movement type unless an
     * equal one, by equals, is already in the table. Re-picking a type already in the table
     * therefore leaves a single row. Each candidate is compared against every current row, so the
     * cost grows with rows times picks.
     */
    private void pesquisarTipoMovimento() {
        List<TipoMovimento> listTipoMovimento = FinderFrame.find(DAOFactory.getInstance().getTipoMovimentoDAO());
        for (TipoMovimento t : listTipoMovimento) {
            Boolean b = true;
            for (TipoMovimento tm : (List<TipoMovimento>) tblTipoMovimento.getObjects()) {
                if (tm.equals(t)) {
                    b = false;
                }
            }
            if (b) {
                tblTipoMovimento.addRow(t);
            }
        }
    }

    /**
     * Deletes the rows currently selected in the table. With no selection, the table is left
     * unchanged by this call.
     */
    private void removerTipoMovimento() {
        tblTipoMovimento.deleteSelectedRowsFromStandardTableModel();
    }
}
