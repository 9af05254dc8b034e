/*
 * Provides a Swing editing panel for a cost-center grouping, made of a description, one of four
 * sector radio buttons and a table of grouping items that each wrap a cost center. The constructor
 * builds the widgets, installs the real table model and then wires the two buttons to
 * actionPerformed. currentObjectToScreen and screenToCurrentObject copy data between the
 * AgrupamentoCentroCusto held in currentObject and the widgets, with the sector stored as a short
 * code from 0 to 3. Adding rows goes through a finder search, drops cost centers already in the
 * table and wraps the rest in new items. The option menu offers a lookup of a grouping by cost
 * center and a listing of cost centers that the service reports as having no allocation.
 */
package mentor.gui.frame.dadosbasicos.centrocusto.agrupamentocentrocusto;

import com.touchcomp.basementor.model.vo.AgrupamentoCentroCusto;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ItemAgrupamentoCentroCusto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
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
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.centrocusto.centrocustomodel.AgrupamentoCCColumnModel;
import mentor.gui.frame.dadosbasicos.centrocusto.centrocustomodel.AgrupamentoCCTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.OptionMenu;
import mentor.utilities.agrupamentocentrocusto.AgrupamentoCentroCustoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class AgrupamentoCentroCustoFrame extends BasePanel implements ActionListener, OptionMenuClass {

    private static final TLogger logger = TLogger.get(AgrupamentoCentroCustoFrame.class);
    /**
     * No widget shows the update timestamp, so it is held here between loading and saving and
     * copied back into the rebuilt object; without it the loaded value would be lost on save.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoCabecalhoPadrao cabecalho;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoButtonGroup groupOrdenacao;
    private JScrollPane jScrollPane1;
    private ContatoPanel pnlOrdenacao;
    private ContatoRadioButton rdbAdministrativo;
    private ContatoRadioButton rdbComercial;
    private ContatoRadioButton rdbIndustrial;
    private ContatoRadioButton rdbOutros;
    private ContatoTable tblCentroCusto;
    private ContatoTextField txtDescricao;

    /**
     * Order matters: initTable replaces the placeholder model that initComponents sets, and
     * initEvents needs the buttons to exist before it registers listeners on them.
     */
    public AgrupamentoCentroCustoFrame() {
        initComponents();
        initTable();
        initEvents();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        groupOrdenacao = new ContatoButtonGroup();
        cabecalho = new ContatoCabecalhoPadrao();
        contatoLabel1 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblCentroCusto = new ContatoTable();
        pnlOrdenacao = new ContatoPanel();
        rdbAdministrativo = new ContatoRadioButton();
        rdbComercial = new ContatoRadioButton();
        rdbIndustrial = new ContatoRadioButton();
        rdbOutros = new ContatoRadioButton();
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cabecalho, gridBagConstraints);
        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);
        contatoPanel1.setMinimumSize(new Dimension(280, 30));
        contatoPanel1.setPreferredSize(new Dimension(280, 30));
        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionar.setText("ADICIONAR");
        btnAdicionar.setMaximumSize(new Dimension(130, 20));
        btnAdicionar.setMinimumSize(new Dimension(130, 20));
        btnAdicionar.setPreferredSize(new Dimension(130, 20));
        contatoPanel1.add(btnAdicionar, new GridBagConstraints());
        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("REMOVER");
        btnRemover.setMaximumSize(new Dimension(130, 20));
        btnRemover.setMinimumSize(new Dimension(130, 20));
        btnRemover.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(btnRemover, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);
        // This four-by-four placeholder model is discarded when initTable installs
        // AgrupamentoCCTableModel right after construction.
        tblCentroCusto.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null},
        {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblCentroCusto);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane1, gridBagConstraints);
        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "SETOR", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new Dimension(480, 50));
        pnlOrdenacao.setPreferredSize(new Dimension(530, 50));
        // All four radio buttons share groupOrdenacao, so selecting one clears the others and the
        // sector has a single value.
        groupOrdenacao.add(rdbAdministrativo);
        rdbAdministrativo.setText("ADMINISTRATIVO");
        pnlOrdenacao.add(rdbAdministrativo, new GridBagConstraints());
        groupOrdenacao.add(rdbComercial);
        rdbComercial.setText("COMERCIAL");
        pnlOrdenacao.add(rdbComercial, new GridBagConstraints());
        groupOrdenacao.add(rdbIndustrial);
        rdbIndustrial.setText("INDUSTRIAL");
        pnlOrdenacao.add(rdbIndustrial, new GridBagConstraints());
        groupOrdenacao.add(rdbOutros);
        rdbOutros.setText("OUTROS");
        pnlOrdenacao.add(rdbOutros, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every widget as it was.
        if (currentObject != null) {
            AgrupamentoCentroCusto vo = (AgrupamentoCentroCusto) currentObject;
            // The header identifier is set only for a positive id, so a null or zero id leaves the
            // header's previous value in place.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                cabecalho.setIdentificador(vo.getIdentificador());
            }
            cabecalho.setEmpresa(vo.getEmpresa());
            cabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            tblCentroCusto.addRows(vo.getItens(), false);
            // Maps the stored code to a radio button: 0 selects ADMINISTRATIVO, 1 COMERCIAL, 2
            // INDUSTRIAL, and any other value, such as 3 or 7, selects OUTROS.
            if (vo.getSetorAgrupamento().equals((short) 0)) {
                rdbAdministrativo.setSelected(true);
            } else if (vo.getSetorAgrupamento().equals((short) 1)) {
                rdbComercial.setSelected(true);
            } else if (vo.getSetorAgrupamento().equals((short) 2)) {
                rdbIndustrial.setSelected(true);
            } else {
                rdbOutros.setSelected(true);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built instead of editing the loaded one, so every field must be copied
        // here; anything not set below is absent from the saved object.
        AgrupamentoCentroCusto vo = new AgrupamentoCentroCusto();
        if (this.cabecalho.getIdentificador() != null
                && this.cabecalho.getIdentificador() > 0) {
            // Only a positive header id is copied, so a new record keeps a null identifier.
            vo.setIdentificador(this.cabecalho.getIdentificador());
        }
        vo.setEmpresa(this.cabecalho.getEmpresa());
        vo.setDataCadastro(this.cabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        // The description is always stored in upper case, whatever the user typed.
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setItens(tblCentroCusto.getObjects());
        // Each table item gets a back-reference to this new grouping, so the items saved with it
        // point to the object being saved rather than to an earlier loaded instance.
        for (ItemAgrupamentoCentroCusto item : vo.getItens()) {
            item.setAgrupamento(vo);
        }
        // Reverse of the mapping in currentObjectToScreen; when no button is selected the code
        // falls through to 3, the same as OUTROS.
        if (rdbAdministrativo.isSelected()) {
            vo.setSetorAgrupamento((short) 0);
        } else if (rdbComercial.isSelected()) {
            vo.setSetorAgrupamento((short) 1);
        } else if (rdbIndustrial.isSelected()) {
            vo.setSetorAgrupamento((short) 2);
        } else {
            vo.setSetorAgrupamento((short) 3);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOAgrupamentoCentroCusto();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    private void initTable() {
        // Starts with an empty list; rows arrive later from currentObjectToScreen or from
        // adicionarCentroCusto.
        tblCentroCusto.setModel(new AgrupamentoCCTableModel(new ArrayList()));
        tblCentroCusto.setColumnModel(new AgrupamentoCCColumnModel());
        tblCentroCusto.setAutoKeyEventListener(true);
        tblCentroCusto.setReadWrite();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both buttons share this listener, so the event source decides the action; events from
        // any other source are ignored.
        if (e.getSource().equals(btnAdicionar)) {
            adicionarCentroCusto();
        } else if (e.getSource().equals(btnRemover)) {
            removerCentroCusto();
        }
    }

    private void initEvents() {
        btnAdicionar.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    private void removerCentroCusto() {
        tblCentroCusto.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void adicionarCentroCusto() {
        // The finder returns the cost centers the user picked; they are then filtered against the
        // table, wrapped as items and appended. For example, picking A, B and C while B is already
        // listed shows one info message and adds rows for A and C only.
        List centroCustos = FinderFrame.find(DAOFactory.getInstance().getCentroCustoDAO());
        centroCustos = existeCCIgual(centroCustos);
        centroCustos = createItemCentroCusto(centroCustos);
        tblCentroCusto.addRows(centroCustos, true);
    }

    /**
     * Returns, in their original order, the picked cost centers that no table item already holds,
     * comparing each one with every item's cost center through CentroCusto.equals. Only the table
     * is checked, so a cost center picked twice in one search passes both times. An empty pick
     * returns an empty list with no message.
     */
    private List existeCCIgual(List centroCustos) {
        boolean achou = false;
        boolean msg = false;
        List ret = new ArrayList();
        for (Object obj : centroCustos) {
            // Reset for each candidate so a match on an earlier cost center does not drop later
            // ones.
            achou = false;
            CentroCusto cc = (CentroCusto) obj;
            for (Object object : tblCentroCusto.getObjects()) {
                ItemAgrupamentoCentroCusto item = (ItemAgrupamentoCentroCusto) object;
                if (cc.equals(item.getCentroCusto())) {
                    achou = true;
                    // msg stays true once any match is seen, so the info dialog appears at most
                    // once per call however many cost centers were dropped.
                    msg = true;
                    break;
                }
            }
            if (!achou) {
                ret.add(cc);
            }
        }
        if (msg) {
            DialogsHelper.showInfo("Alguns Centros de Custo já estão na Tabela.");
        }
        return ret;
    }

    /**
     * Wraps each cost center in a new ItemAgrupamentoCentroCusto through its constructor, keeping
     * the input order; the grouping back-reference is set later in screenToCurrentObject.
     */
    private List createItemCentroCusto(List centroCustos) {
        List itens = new ArrayList();
        for (Object object : centroCustos) {
            CentroCusto centroCusto = (CentroCusto) object;
            ItemAgrupamentoCentroCusto item = new ItemAgrupamentoCentroCusto(centroCusto);
            itens.add(item);
        }
        return itens;
    }

    @Override
    public List getOptions() {
        List l = new ArrayList();
        // The ids 1 and 2 given here are the values processOption compares against, so the two
        // must be changed together.
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Pesquisar por Centro Custo"));
        l.add(OptionMenu.newInstance().setIdOption(2).setTexto("Centro de Custo sem Parametrização"));
        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            buscarAgrupamentoPorCentroCusto();
        } else if (option.getIdOption() == 2) {
            buscarCentroCustoSemParametrizacao();
        }
    }

    private void buscarAgrupamentoPorCentroCusto() {
        // The lookup runs only when getCurrentState() is neither 1 nor 2; in either of those
        // states an error is shown and the screen is left untouched.
        if (getCurrentState() != 2 && getCurrentState() != 1) {
            AgrupamentoCentroCusto a = AgrupamentoCentroCustoUtilities.findAgrupamentoPorCentroCusto();
            if (a != null) {
                // The found grouping replaces currentObject and is then pushed to the widgets
                // through callCurrentObjectToScreen.
                setCurrentObject(a);
                callCurrentObjectToScreen();
            } else {
                DialogsHelper.showError("Agrupamento não Encontrado");
            }
        } else {
            DialogsHelper.showError("Status do Recurso não permite está Operação");
        }
    }

    private void buscarCentroCustoSemParametrizacao() {
        try {
            CoreRequestContext request = new CoreRequestContext();
            // Calls the cost-center service operation named "buscarCCSemAlocacao" with an empty
            // request context and treats the result as a list of CentroCusto.
            List retorno = (List) CoreServiceFactory.getServiceCentroCusto().execute(request, "buscarCCSemAlocacao");
            // The message is built by concatenation: the heading line followed by one name per
            // line, so an empty result shows only the heading.
            String hql = " CENTRO DE CUSTO SEM ALOCAÇÃO:\n";
            for (Object object : retorno) {
                CentroCusto centroCusto = (CentroCusto) object;
                hql += " " + centroCusto.getNome() + "\n";
            }
            DialogsHelper.showInfo(hql);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
