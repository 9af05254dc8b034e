/*
 * Edits and saves a stock-analysis group (GrupoAnaliseEstoque) that combines company, item-type,
 * subspecies and manufacturer filters with a list of product grade/colour rows
 * (GrupoAnaliseEstoqueGC), each carrying its own safety-stock parameters. When rows are added by
 * search or loaded through the analysis service, the header parameters typed on the inner "Dados"
 * tab are copied into each row. Selecting a row shows its own parameters in the side panel, where
 * Confirmar writes them back and asks the service to recompute that row. screenToCurrentObject
 * rebuilds the whole group from the widgets and links every child back to it. isValidBeforeSave
 * then checks that object before the base panel saves it through getDAO.
 */
package mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca;

import com.touchcomp.basementor.model.vo.ClassificacaoAnaliseEstoque;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GrupoAnaliseEstoque;
import com.touchcomp.basementor.model.vo.GrupoAnaliseEstoqueFabricante;
import com.touchcomp.basementor.model.vo.GrupoAnaliseEstoqueGC;
import com.touchcomp.basementor.model.vo.GrupoAnaliseEstoqueGCPer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.classificacao.ClassificacaoAnaliseEstoqueFrame;
import mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.model.EmpresaAvEstoqueColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.model.EmpresaAvEstoqueTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.model.FabricanteAvEstoqueColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.model.FabricanteAvEstoqueTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.model.PeriodoAvEstoqueColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.model.PeriodoAvEstoqueTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.model.ProdutoAvEstoqueColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.model.ProdutoAvEstoqueTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.model.SubespecieAvEstoqueColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.model.SubespecieAvEstoqueTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.model.TipoItemAvEstoqueColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.model.TipoItemAvEstoqueTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * The panel is its own ActionListener, FocusListener and ItemListener, so every widget registered
 * in initFields reports to actionPerformed, focusLost or itemStateChanged, and those methods tell
 * sources apart by comparing the event source with the widget fields.
 */
public class AnaliseEstoqueSegurancaFrame extends BasePanel implements ActionListener, FocusListener, ItemListener {

    /**
     * Update timestamp of the loaded group, kept in a field because no widget shows it.
     * currentObjectToScreen stores it and screenToCurrentObject copies it into the freshly built
     * object, so a rebuilt group keeps the value it was loaded with; clearScreen resets it to null
     * for a new record.
     */
    private Timestamp dataAtualizacao;

    /**
     * initComponents must run first because it creates every widget. initTables then replaces the
     * placeholder table models that initComponents installs, and initFields registers listeners
     * only once all widgets exist.
     */
    public AnaliseEstoqueSegurancaFrame() {
        initComponents();
        initTables();
        initFields();
    }

    @Override
    public void currentObjectToScreen() {
        // currentObject is supplied by the base panel; when it is null every widget is left as it
        // was rather than cleared.
        GrupoAnaliseEstoque vo = (GrupoAnaliseEstoque) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            // Each collection of the group fills its own table; the product table's rows are what
            // getGruposAnalise later reads back and links to the group on save.
            tblEmpresas.addRows(vo.getEmpresas(), false);
            tblSubespecies.addRows(vo.getSubespecies(), false);
            tblTiposProduto.addRows(vo.getTiposItemSped(), false);
            tblProdutos.addRows(vo.getGradesAnalise(), false);
            txtDataLimiteAnalise.setCurrentDate(vo.getDataBaseAnalise());
            txtDataAnalise.setCurrentDate(vo.getDataAnalise());
            txtLeadTimeBase.setInteger(vo.getLeadTimeBase());
            txtNrDiasAnalise.setInteger(vo.getDiasAnalise());
            txtNrDiasCobertura.setInteger(vo.getDiasCobertura());
            // Selects the factor entry whose numeric factor equals the stored value exactly; a
            // stored value that is not one of the listed factors leaves the combo's previous
            // selection in place.
            setSelectIndice(vo.getFatorSeguranca(), cmbFatorServicoSeguranca);
            chcNumeroInteiro.setSelectedFlag(vo.getNumeroInteiro());
            // Kept aside so that screenToCurrentObject can put the same timestamp back into the
            // rebuilt object.
            dataAtualizacao = vo.getDataAtualizacao();
            // Code 1 selects Menor Prazo, 2 selects Prazo Médio, and any other non-null code
            // selects Prazo Máximo, mirroring getTipoPrazoLeadTime. A null code leaves the radio
            // group as it was.
            if (vo.getTipoPrazoLeadTime() != null) {
                if (vo.getTipoPrazoLeadTime() == 1) {
                    rdbMenorPrazoLead.setSelected(true);
                } else if (vo.getTipoPrazoLeadTime() == 2) {
                    rdbMedioPrazoLead.setSelected(true);
                } else {
                    rdbPrazoMaximoLead.setSelected(true);
                }
            }
            // Selection depends on a combo item being equal to the stored classification; the
            // combo's items are loaded by updateComboBox in afterShow.
            cmbClassificacaoAnaliseEstoque.setSelectedItem(vo.getClassificacaoAnaliseEstoque());
            // Manufacturer rows are GrupoAnaliseEstoqueFabricante wrappers, the same type
            // pesquisarFabricante adds, not bare Fabricante objects.
            tblFabricantes.addRows(vo.getFabricante(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call instead of updating currentObject, so only what is
        // read from a widget, a table or the dataAtualizacao field survives into the object that
        // is validated and saved.
        GrupoAnaliseEstoque vo = new GrupoAnaliseEstoque();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataBaseAnalise(txtDataLimiteAnalise.getCurrentDate());
        vo.setDataAnalise(txtDataAnalise.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setDiasAnalise(txtNrDiasAnalise.getInteger());
        vo.setDiasCobertura(txtNrDiasCobertura.getInteger());
        // The combo holds FatorSeguranca wrappers and only the numeric factor is stored; with
        // nothing selected, the new object keeps whatever default factor its class gives it.
        FatorSeguranca f = (FatorSeguranca) cmbFatorServicoSeguranca.getSelectedItem();
        if (f != null) {
            vo.setFatorSeguranca(f.fator);
        }
        // Without this line the rebuilt object would carry no update timestamp, even for a group
        // that was loaded with one.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setLeadTimeBase(txtLeadTimeBase.getInteger());
        vo.setNumeroInteiro(chcNumeroInteiro.isSelectedFlag());
        vo.setEmpresas(tblEmpresas.getObjects());
        vo.setSubespecies(tblSubespecies.getObjects());
        vo.setTiposItemSped(tblTiposProduto.getObjects());
        // getGruposAnalise first points every product row, and every period inside it, at this new
        // object, and then returns the list that is assigned here.
        vo.setGradesAnalise(getGruposAnalise(vo));
        // Turns the header radio choice into the stored code 1, 2 or 3.
        vo.setTipoPrazoLeadTime(getTipoPrazoLeadTime());
        vo.setClassificacaoAnaliseEstoque((ClassificacaoAnaliseEstoque) cmbClassificacaoAnaliseEstoque.getSelectedItem());
        // Each manufacturer row is pointed at the new group before the list is stored; rows added
        // by pesquisarFabricante have no parent group until this loop runs.
        for (GrupoAnaliseEstoqueFabricante p : (List<GrupoAnaliseEstoqueFabricante>) tblFabricantes.getObjects()) {
            p.setGrupoAnaliseEstoque(vo);
        }
        vo.setFabricante(tblFabricantes.getObjects());
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The base panel loads and saves the group through this DAO.
        return DAOFactory.getInstance().getDAOGrupoAnaliseEstoque();
    }

    @Override
    public void getFirstFocus() {
        // The description receives first focus; it is also the first field isValidBeforeSave
        // requires.
        txtDescricao.requestFocus();
    }

    /**
     * Prepares the frame's dependencies each time it is shown: the classification combo, a check
     * that Tipo Item Sped records exist, and both factor combos. A FrameDependenceException stops
     * the frame from opening; when classifications are missing it carries a link to
     * ClassificacaoAnaliseEstoqueFrame so they can be registered first.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        List lista = null;
        try {
            cmbClassificacaoAnaliseEstoque.updateComboBox();
        } catch (ExceptionService ex) {
            // A service error while filling the classification combo is logged and shown, but the
            // frame still opens; only ExceptionNotFound, treated by its message as "no
            // classifications registered", blocks it.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException(new LinkClass(ClassificacaoAnaliseEstoqueFrame.class)
                    .setTexto("Primeiro cadastre as Classificações de Análise de Estoque!"));
        }
        try {
            // The list is only tested for emptiness and is not kept, because adicionarItemSped
            // fetches item types again through finderLista. A null or empty result blocks the
            // frame, and a service error also blocks it, with the error text appended to the
            // message.
            lista = Service.simpleFindAll(DAOFactory.getInstance().getTipoItemSpedDAO());
            if ((lista == null) || lista.isEmpty()) {
                throw new FrameDependenceException("Primeiro cadastre os Tipos de Item Sped.");
            }
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Tipo Item Sped." + e.getMessage());
        }

        // Two separate models are built because a DefaultComboBoxModel keeps its own selected
        // item; with one shared model, choosing the factor for a product would also change the
        // header factor, and the reverse.
        DefaultComboBoxModel modelFator = new DefaultComboBoxModel();
        DefaultComboBoxModel modelFatorProd = new DefaultComboBoxModel();
        // Each entry pairs the factor used by the analysis with the percentage label the user
        // sees. newAction's default of 1.645 selects the "95 %" entry because that factor matches
        // exactly.
        modelFator.addElement(new FatorSeguranca(0.254, "60 %"));
        modelFator.addElement(new FatorSeguranca(0.525, "70 %"));
        modelFator.addElement(new FatorSeguranca(0.842, "80 %"));
        modelFator.addElement(new FatorSeguranca(1.037, "85 %"));
        modelFator.addElement(new FatorSeguranca(1.282, "90 %"));
        modelFator.addElement(new FatorSeguranca(1.645, "95 %"));
        modelFator.addElement(new FatorSeguranca(1.751, "96 %"));
        modelFator.addElement(new FatorSeguranca(1.880, "97 %"));
        modelFator.addElement(new FatorSeguranca(2.055, "98 %"));
        modelFator.addElement(new FatorSeguranca(2.325, "99 %"));
        modelFator.addElement(new FatorSeguranca(3.100, "99,9 %"));
        modelFator.addElement(new FatorSeguranca(3.620, "99,99 %"));

        // These are the same twelve factor/label pairs as the header list. setSelectIndice
        // compares factors with ==, so a factor changed in one list must change identically in the
        // other, or rows written from one combo will not be found in the other.
        modelFatorProd.addElement(new FatorSeguranca(0.254, "60 %"));
        modelFatorProd.addElement(new FatorSeguranca(0.525, "70 %"));
        modelFatorProd.addElement(new FatorSeguranca(0.842, "80 %"));
        modelFatorProd.addElement(new FatorSeguranca(1.037, "85 %"));
        modelFatorProd.addElement(new FatorSeguranca(1.282, "90 %"));
        modelFatorProd.addElement(new FatorSeguranca(1.645, "95 %"));
        modelFatorProd.addElement(new FatorSeguranca(1.751, "96 %"));
        modelFatorProd.addElement(new FatorSeguranca(1.880, "97 %"));
        modelFatorProd.addElement(new FatorSeguranca(2.055, "98 %"));
        modelFatorProd.addElement(new FatorSeguranca(2.325, "99 %"));
        modelFatorProd.addElement(new FatorSeguranca(3.100, "99,9 %"));
        modelFatorProd.addElement(new FatorSeguranca(3.620, "99,99 %"));

        // Setting a model discards the previous entries and selection, so each afterShow call
        // rebuilds both lists from scratch.
        cmbFatorServicoSeguranca.setModel(modelFator);
        cmbFatorServicoSegurancaProd.setModel(modelFatorProd);
    }

    /**
     * Replaces the placeholder models from initComponents with the domain table and column models
     * and calls setReadWrite on each table. All tables start with a null list.
     */
    private void initTables() {
        tblTiposProduto.setModel(new TipoItemAvEstoqueTableModel(null));
        tblTiposProduto.setColumnModel(new TipoItemAvEstoqueColumnModel());
        tblTiposProduto.setReadWrite();
        tblSubespecies.setModel(new SubespecieAvEstoqueTableModel(null));
        tblSubespecies.setColumnModel(new SubespecieAvEstoqueColumnModel());
        tblSubespecies.setReadWrite();
        // tblDatasConsumo shows the periods of the selected product row; currentItemToScreen
        // refills it on every selection.
        tblDatasConsumo.setModel(new PeriodoAvEstoqueTableModel(null));
        tblDatasConsumo.setColumnModel(new PeriodoAvEstoqueColumnModel());
        tblDatasConsumo.setReadWrite();
        tblEmpresas.setModel(new EmpresaAvEstoqueTableModel(null));
        tblEmpresas.setColumnModel(new EmpresaAvEstoqueColumnModel());
        tblEmpresas.setReadWrite();
        tblFabricantes.setModel(new FabricanteAvEstoqueTableModel(null));
        tblFabricantes.setColumnModel(new FabricanteAvEstoqueColumnModel());
        tblFabricantes.setReadWrite();
        tblProdutos.setModel(new ProdutoAvEstoqueTableModel(null));
        tblProdutos.setColumnModel(new ProdutoAvEstoqueColumnModel());
        tblProdutos.setReadWrite();
        // Any change of selection in the product grid reloads the side panel, including a cleared
        // selection. With no row selected, currentItemToScreen does nothing, so the panel keeps
        // the last row's values.
        tblProdutos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                currentItemToScreen();
            }
        });

    }

    /**
     * Registers the panel as listener on every interactive widget. Because the handlers compare
     * sources by reference, a widget added to the form needs both a registration here and a branch
     * in the matching handler.
     */
    private void initFields() {
        btnPesquisarTipoItemSped.addActionListener(this);
        btnRemoverTipoItemSped.addActionListener(this);
        btnPesquisarProduto.addActionListener(this);
        btnRemoverProduto.addActionListener(this);
        btnProcessar.addActionListener(this);
        btnPesquisarEmpresas.addActionListener(this);
        btnRemoverEmpresas.addActionListener(this);
        btnRemoverSubespecie.addActionListener(this);
        btnPesquisarSubespecie.addActionListener(this);
        btnCarregar.addActionListener(this);
        txtDataLimiteAnaliseProd.addFocusListener(this);
        txtLeadTimeBaseProd.addFocusListener(this);
        txtNrDiasAnaliseProd.addFocusListener(this);
        txtNrDiasCoberturaProd.addFocusListener(this);
        cmbFatorServicoSegurancaProd.addItemListener(this);
        rdbMedioPrazoLeadProduto.addItemListener(this);
        rdbMenorPrazoLeadProduto.addItemListener(this);
        rdbPrazoMaximoLeadProduto.addItemListener(this);
        txtMinimo.addFocusListener(this);
        txtMaximo.addFocusListener(this);
        txtRessuprimento.addFocusListener(this);
        // Ticking or unticking this box shows or hides the manual stock-point panel through
        // itemStateChanged.
        chcInformarManualmente.addItemListener(this);
        chcNumeroInteiroProd.addItemListener(this);
        btnConfirmar.addActionListener(this);
        btnPesquisarFabricante.addActionListener(this);
        btnRemoverFabricante.addActionListener(this);
        // The classification combo gets its DAO here so that the updateComboBox call in afterShow
        // has a source to load from.
        cmbClassificacaoAnaliseEstoque.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOClassificacaoAnaliseEstoque());
        cmbClassificacaoAnaliseEstoque.addItemListener(this);
    }

    /**
     * Routes each click to its handler by comparing the source with each button field; an event
     * from any other source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarTipoItemSped)) {
            adicionarItemSped();
        } else if (e.getSource().equals(btnRemoverTipoItemSped)) {
            removerItemSped();
        } else if (e.getSource().equals(btnPesquisarProduto)) {
            adicionarProduto();
        } else if (e.getSource().equals(btnRemoverProduto)) {
            removerProduto();
        } else if (e.getSource().equals(btnProcessar)) {
            processarProdutos();
        } else if (e.getSource().equals(btnPesquisarSubespecie)) {
            pesquisarSubespecies();
        } else if (e.getSource().equals(btnRemoverSubespecie)) {
            removerSubespecies();
        } else if (e.getSource().equals(btnCarregar)) {
            carregarProdutos();
        } else if (e.getSource().equals(btnPesquisarEmpresas)) {
            pesquisarEmpresas();
        } else if (e.getSource().equals(btnRemoverEmpresas)) {
            removerEmpresas();
        } else if (e.getSource().equals(btnConfirmar)) {
            // Confirmar writes the side panel back into the selected product row and recomputes
            // that row.
            screenToCurrentItem();
        } else if (e.getSource().equals(btnPesquisarFabricante)) {
            pesquisarFabricante();
        } else if (e.getSource().equals(btnRemoverFabricante)) {
            removerFabricante();
        }
    }

    /**
     * Adds each item type returned by finderLista unless an equal one is already in the table, so
     * repeating a search never duplicates a row; an empty result adds nothing.
     */
    private void adicionarItemSped() {
        List tipos = finderLista(DAOFactory.getInstance().getTipoItemSpedDAO());
        for (Object o : tipos) {
            boolean achou = false;
            for (Object ob : tblTiposProduto.getObjects()) {
                if (o.equals(ob)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                tblTiposProduto.addRow(o);
            }
        }
    }

    /**
     * Only the grid changes here; the group's item-type list is rebuilt from the table on the next
     * screenToCurrentObject.
     */
    private void removerItemSped() {
        tblTiposProduto.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds product grade/colour rows chosen through finderLista, wrapping each GradeCor in a new
     * GrupoAnaliseEstoqueGC that receives the current header parameters.
     */
    private void adicionarProduto() {
        // The header is checked first because putParametros copies its values into every new row;
        // if a value is missing, an error is shown and no search is opened.
        if (!isInformadoParametros()) {
            return;
        }
        List tipos = finderLista(DAOFactory.getInstance().getDAOGradeCor());
        for (Object o : tipos) {
            GradeCor gradeCor = (GradeCor) o;
            boolean achou = false;
            // Duplicates are detected by comparing the GradeCor inside each existing row, not the
            // rows themselves. Example: choosing grades A and B while A is already listed adds
            // only B.
            for (Object ob : tblProdutos.getObjects()) {
                GrupoAnaliseEstoqueGC grupoAnalise = (GrupoAnaliseEstoqueGC) ob;
                if (gradeCor.equals(grupoAnalise.getGradeCor())) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                GrupoAnaliseEstoqueGC aux = new GrupoAnaliseEstoqueGC();
                aux.setGradeCor(gradeCor);
                putParametros(aux);
                tblProdutos.addRow(aux);
            }
        }
    }

    private void removerProduto() {
        tblProdutos.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Sends all product rows and the chosen companies to the service's avaliarEstoqueProduto
     * operation as a background MentorRunnable. The header check runs inside the task, so an
     * invalid header shows its error from there and nothing is sent.
     */
    private void processarProdutos() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Analisando Estoque Segurança") {

            @Override
            public void run() {
                if (!isInformadoParametros()) {
                    return;
                }
                try {
                    CoreRequestContext cq = new CoreRequestContext();
                    // The service reads the grid's current rows under the key gradesProdutos and
                    // the companies under empresas; renaming either key breaks the hand-over.
                    cq.setAttribute("gradesProdutos", tblProdutos.getObjects());
                    cq.setAttribute("empresas", tblEmpresas.getObjects());
                    List found = (List) ServiceFactory.getServiceAnaliseEstoqueGradeCor().execute(cq, "avaliarEstoqueProduto");
                    // The grid is then redrawn from its row objects and its selection cleared. If
                    // a row was selected, clearing fires the selection listener,
                    // currentItemToScreen finds no row, and the side panel keeps its values.
                    tblProdutos.repaint();
                    tblProdutos.clearSelection();
                    DialogsHelper.showInfo("Produtos processados com sucesso.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao carregar os produtos.");
                }
            }
        };
        // Runs the task through the panel's own registerStartMentorRunnable, labelled with the
        // class name and a progress text.
        registerStartMentorRunnable(mr);
    }

    /**
     * Besides the base clearing, drops the stored update timestamp so the next new record does not
     * inherit it, and hides the manual stock-point panel until its box is ticked again.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        pnlPontosEstoque.setVisible(false);
    }

    private void removerSubespecies() {
        tblSubespecies.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * The same duplicate-skipping add as for item types, applied to the subspecies returned by
     * finderLista.
     */
    private void pesquisarSubespecies() {
        List tipos = finderLista(DAOFactory.getInstance().getSubEspecieDAO());
        for (Object o : tipos) {
            boolean achou = false;
            for (Object ob : tblSubespecies.getObjects()) {
                if (o.equals(ob)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                tblSubespecies.addRow(o);
            }
        }
    }

    /**
     * Asks the service's getProdutosAvaliacao operation for product rows matching the chosen item
     * types, subspecies and manufacturers, stamps each row with the header parameters and appends
     * it to the grid. Unlike processarProdutos, this checks the header before the task starts.
     */
    private void carregarProdutos() {
        if (!isInformadoParametros()) {
            return;
        }
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Carregando Produtos...") {

            @Override
            public void run() {
                try {
                    CoreRequestContext cq = new CoreRequestContext();
                    // The three filter lists are passed as-is; an empty table sends an empty list,
                    // and what the service does with it is up to the service.
                    cq.setAttribute("tipoItem", tblTiposProduto.getObjects());
                    cq.setAttribute("subespecies", tblSubespecies.getObjects());
                    cq.setAttribute("fabricantes", tblFabricantes.getObjects());
                    List found = (List) ServiceFactory.getServiceAnaliseEstoqueGradeCor().execute(cq, "getProdutosAvaliacao");
                    // Every returned element must be a GrupoAnaliseEstoqueGC because putParametros
                    // casts it. Rows are appended without the GradeCor duplicate check that
                    // adicionarProduto performs.
                    putParametros(found);
                    tblProdutos.addRows(found, false);
                    DialogsHelper.showInfo("Produtos carregados com sucesso.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao carregar os produtos.");
                }
            }
        };
        // This task is registered through the MainFrame instance instead of the panel's own
        // registerStartMentorRunnable.
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Applies the header parameters to every element of the list; an element of another type
     * raises a ClassCastException.
     */
    private void putParametros(List found) {
        for (Object o : found) {
            GrupoAnaliseEstoqueGC an = (GrupoAnaliseEstoqueGC) o;
            putParametros(an);
        }
    }

    /**
     * Every row starts as a copy of the header values and can later be changed on its own through
     * the side panel. Header edits made after a row was added therefore do not reach that row.
     */
    private void putParametros(GrupoAnaliseEstoqueGC an) {
        an.setDataFinal(txtDataLimiteAnalise.getCurrentDate());
        an.setDiasAnalise(txtNrDiasAnalise.getInteger());
        an.setTempoCobertura(txtNrDiasCobertura.getInteger());
        an.setLeadTime(txtLeadTimeBase.getInteger());
        an.setNumeroInteiro(chcNumeroInteiro.isSelectedFlag());
        // The factor is written only when an entry is selected; both callers run
        // isInformadoParametros first, which rejects an empty selection.
        FatorSeguranca f = (FatorSeguranca) cmbFatorServicoSeguranca.getSelectedItem();
        if (f != null) {
            an.setFatorSeguranca(f.fator);
        }
        // The lead-time code comes from the header radios, not from the per-product ones.
        an.setTipoLeadTime(getTipoPrazoLeadTime());

    }

    /**
     * Checks the header parameters in a fixed order. At the first missing or invalid value it
     * shows a message, moves focus to that field and returns false. Apart from presence, the only
     * rule is that coverage days must not be shorter than the lead time.
     */
    private boolean isInformadoParametros() {
        if (txtDataLimiteAnalise.getCurrentDate() == null) {
            DialogsHelper.showError("Campo data Limite de análise é obrigatório.");
            txtDataLimiteAnalise.requestFocus();
            return false;
        } else if (txtNrDiasAnalise.getInteger() == null) {
            DialogsHelper.showError("Campo nr. dias análise análise é obrigatório.");
            txtNrDiasAnalise.requestFocus();
            return false;
        } else if (cmbFatorServicoSeguranca.getSelectedItem() == null) {
            DialogsHelper.showError("Fator de segurança é obrigatório.");
            cmbFatorServicoSeguranca.requestFocus();
            return false;
        } else if (txtLeadTimeBase.getInteger() == null) {
            DialogsHelper.showError("Lead Time Básico é obrigatório.");
            txtLeadTimeBase.requestFocus();
            return false;
        } else if (txtNrDiasCobertura.getInteger() == null) {
            DialogsHelper.showError("Dias de cobertura é obrigatório.");
            txtNrDiasCobertura.requestFocus();
            return false;
        } else if (txtNrDiasCobertura.getInteger() < txtLeadTimeBase.getInteger()) {
            DialogsHelper.showError("Número de dias de cobertura deve ser maior ou igual ao Lead Time.");
            txtNrDiasCobertura.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Fills defaults for a new group: today for both dates, 60 analysis days, lead time 5 and
     * coverage 5 (which passes the coverage ≥ lead time rule), the 1.645 factor shown as "95 %",
     * whole numbers, maximum lead time, and the logged-in company in the company table.
     */
    @Override
    public void newAction() throws ExceptionService {
        txtDataLimiteAnalise.setCurrentDate(new Date());
        txtDataAnalise.setCurrentDate(new Date());
        txtNrDiasAnalise.setInteger(60);
        txtLeadTimeBase.setInteger(5);
        txtNrDiasCobertura.setInteger(5);
        // Selection is by exact factor value, so an entry is found only if the combo already holds
        // the list that afterShow builds.
        setSelectIndice(1.645, cmbFatorServicoSeguranca);
        chcNumeroInteiro.setSelected(true);
        rdbPrazoMaximoLead.setSelected(true);
        tblEmpresas.addRow(StaticObjects.getLogedEmpresa());
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtDataLimiteAnaliseProd.getComponentDateTextField())
                || e.getSource().equals(txtNrDiasAnaliseProd)
                || e.getSource().equals(txtMinimo)
                || e.getSource().equals(txtMaximo)
                || e.getSource().equals(txtRessuprimento)
                || e.getSource().equals(txtLeadTimeBaseProd)
                || e.getSource().equals(txtNrDiasCoberturaProd)) {
        }
    }

    /**
     * The only effective branch tracks the manual-entry box. A checkbox delivers an item event on
     * both ticking and unticking, so the stock-point panel's visibility always follows its state.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbFatorServicoSegurancaProd)
                || e.getSource().equals(chcNumeroInteiroProd)
                || e.getSource().equals(rdbMedioPrazoLeadProduto)
                || e.getSource().equals(rdbMenorPrazoLeadProduto)
                || e.getSource().equals(rdbPrazoMaximoLeadProduto)) {
        } else if (e.getSource().equals(chcInformarManualmente)) {
            pnlPontosEstoque.setVisible(chcInformarManualmente.isSelected());
        }
    }

    /**
     * Writes the side panel into the selected product row, asks the service to recompute it, and
     * keeps manually typed stock points when Informar manualmente is ticked. If no row is
     * selected, nothing happens.
     */
    private void screenToCurrentItem() {
        GrupoAnaliseEstoqueGC an = (GrupoAnaliseEstoqueGC) tblProdutos.getSelectedObject();
        if (an != null) {
            // Values come from the per-product widgets, not from the header, so a single row can
            // differ from the group defaults.
            FatorSeguranca f = (FatorSeguranca) cmbFatorServicoSegurancaProd.getSelectedItem();
            an.setDataFinal(txtDataLimiteAnaliseProd.getCurrentDate());
            an.setDiasAnalise(txtNrDiasAnaliseProd.getInteger());
            an.setLeadTime(txtLeadTimeBaseProd.getInteger());
            an.setTempoCobertura(txtNrDiasCoberturaProd.getInteger());
            an.setNumeroInteiro(chcNumeroInteiroProd.isSelectedFlag());
            an.setTipoLeadTime(getTipoPrazoLeadTimeProduto());
            if (f != null) {
                an.setFatorSeguranca(f.fator);
            }
            // This recomputation runs on the calling thread, unlike the whole-grid processing in
            // processarProdutos, which runs in a background task.
            processarAnaliseEstoque(an);
            // The manual values are written after processarAnaliseEstoque, so when the box is
            // ticked the row keeps what was typed. Example: if the service leaves a maximum of 40
            // on the row and 50 was typed, the row ends with 50.
            if (chcInformarManualmente.isSelected()) {
                an.setEstoqueMaximo(txtMaximo.getDouble());
                an.setEstoqueMinimo(txtMinimo.getDouble());
                an.setEstoqueRessuprimento(txtRessuprimento.getDouble());
            }
            // The flag is stored in both states; currentItemToScreen reads it back to restore the
            // checkbox when the row is selected again.
            an.setInformarManualmente(chcInformarManualmente.isSelectedFlag());
            tblProdutos.repaint();
        }
    }

    /**
     * Loads the selected row into the side panel and its periods into the consumption-dates table;
     * with no selection everything stays as it was.
     */
    private void currentItemToScreen() {
        GrupoAnaliseEstoqueGC an = (GrupoAnaliseEstoqueGC) tblProdutos.getSelectedObject();
        if (an != null) {
            txtDataLimiteAnaliseProd.setCurrentDate(an.getDataFinal());
            txtNrDiasAnaliseProd.setInteger(an.getDiasAnalise());
            txtNrDiasCoberturaProd.setInteger(an.getTempoCobertura());
            txtLeadTimeBaseProd.setInteger(an.getLeadTime());
            // Uses the per-product factor combo, which holds its own model built in afterShow.
            setSelectIndice(an.getFatorSeguranca(), cmbFatorServicoSegurancaProd);
            chcNumeroInteiroProd.setSelectedFlag(an.getNumeroInteiro());
            chcInformarManualmente.setSelectedFlag(an.getInformarManualmente());
            tblDatasConsumo.addRows(an.getPeriodos(), false);
            // Uses the same 1 / 2 / other mapping as currentObjectToScreen, applied to the
            // per-product radio group.
            if (an.getTipoLeadTime() != null) {
                if (an.getTipoLeadTime() == 1) {
                    rdbMenorPrazoLeadProduto.setSelected(true);
                } else if (an.getTipoLeadTime() == 2) {
                    rdbMedioPrazoLeadProduto.setSelected(true);
                } else {
                    rdbPrazoMaximoLeadProduto.setSelected(true);
                }
            }
            // Stock points are loaded even while the manual panel is hidden, so ticking the box
            // starts from the row's current values.
            txtMaximo.setDouble(an.getEstoqueMaximo());
            txtMinimo.setDouble(an.getEstoqueMinimo());
            txtRessuprimento.setDouble(an.getEstoqueRessuprimento());
        }
    }

    /**
     * Sends one row to the service's processarAnaliseEstoque operation under the key
     * analiseEstoque. No result is read back, and a failure is logged and shown without undoing
     * the values already written into the row.
     */
    private void processarAnaliseEstoque(GrupoAnaliseEstoqueGC an) {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("analiseEstoque", an);
            ServiceFactory.getServiceAnaliseEstoqueGradeCor().execute(cq, "processarAnaliseEstoque");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar o produto.");
        }
    }

    /**
     * Searches the combo's DefaultComboBoxModel linearly for the first entry whose factor equals
     * valor. The model must be a DefaultComboBoxModel holding only FatorSeguranca items, or the
     * casts fail.
     */
    private void setSelectIndice(double valor, JComboBox cmb) {
        DefaultComboBoxModel model = (DefaultComboBoxModel) cmb.getModel();
        int i = 0;
        for (i = 0; i < model.getSize(); i++) {
            FatorSeguranca fator = (FatorSeguranca) model.getElementAt(i);
            // The comparison is exact: 1.645 finds the "95 %" entry, while 1.6450001 matches
            // nothing and the current selection stays.
            if (fator.fator == valor) {
                cmb.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * The same duplicate-skipping add, for companies. The logged-in company added by newAction is
     * skipped if chosen again, as long as the two objects are equal under equals.
     */
    private void pesquisarEmpresas() {
        List tipos = finderLista(DAOFactory.getInstance().getEmpresaDAO());
        for (Object o : tipos) {
            boolean achou = false;
            for (Object ob : tblEmpresas.getObjects()) {
                if (o.equals(ob)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                tblEmpresas.addRow(o);
            }
        }
    }

    private void removerEmpresas() {
        tblEmpresas.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Creates every widget and lays it out with GridBagLayout. The frame header has the identifier
     * and registration date on row 1, the description on rows 2–3, the classification on rows 4–5,
     * and the main tabbed pane from row 6. That pane has a Parâmetros tab with vertical tabs for
     * filters and header data, and an Análise de estoque tab with the product grid and per-row
     * editor in a split pane.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        // Two button groups keep the header lead-time radios and the per-product radios exclusive
        // separately, so choosing a product option does not clear the header choice.
        groupLeadTime = new contato.swing.ContatoButtonGroup();
        groupLeadTimeProduto = new contato.swing.ContatoButtonGroup();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoTabbedPane2 = new contato.swing.ContatoTabbedPane();
        contatoPanel6 = new contato.swing.ContatoPanel();
        contatoPanel3 = new contato.swing.ContatoPanel();
        btnRemoverTipoItemSped = new contato.swing.ContatoDeleteButton();
        btnPesquisarTipoItemSped = new contato.swing.ContatoSearchButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblTiposProduto = new contato.swing.ContatoTable();
        contatoPanel7 = new contato.swing.ContatoPanel();
        contatoPanel8 = new contato.swing.ContatoPanel();
        btnRemoverSubespecie = new contato.swing.ContatoDeleteButton();
        btnPesquisarSubespecie = new contato.swing.ContatoSearchButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblSubespecies = new contato.swing.ContatoTable();
        contatoPanel9 = new contato.swing.ContatoPanel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDataLimiteAnalise = new contato.swing.ContatoDateTextField();
        cmbFatorServicoSeguranca = new contato.swing.ContatoComboBox();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtNrDiasAnalise = new contato.swing.ContatoIntegerTextField();
        contatoLabel8 = new contato.swing.ContatoLabel();
        txtNrDiasCobertura = new contato.swing.ContatoIntegerTextField();
        contatoLabel9 = new contato.swing.ContatoLabel();
        txtLeadTimeBase = new contato.swing.ContatoIntegerTextField();
        chcNumeroInteiro = new contato.swing.ContatoCheckBox();
        contatoPanel15 = new contato.swing.ContatoPanel();
        rdbMenorPrazoLead = new contato.swing.ContatoRadioButton();
        rdbMedioPrazoLead = new contato.swing.ContatoRadioButton();
        rdbPrazoMaximoLead = new contato.swing.ContatoRadioButton();
        contatoLabel13 = new contato.swing.ContatoLabel();
        txtDataAnalise = new contato.swing.ContatoDateTextField();
        contatoPanel12 = new contato.swing.ContatoPanel();
        contatoPanel13 = new contato.swing.ContatoPanel();
        contatoPanel14 = new contato.swing.ContatoPanel();
        btnRemoverEmpresas = new contato.swing.ContatoDeleteButton();
        btnPesquisarEmpresas = new contato.swing.ContatoSearchButton();
        jScrollPane5 = new javax.swing.JScrollPane();
        tblEmpresas = new contato.swing.ContatoTable();
        contatoPanel17 = new contato.swing.ContatoPanel();
        contatoPanel18 = new contato.swing.ContatoPanel();
        btnRemoverFabricante = new contato.swing.ContatoDeleteButton();
        btnPesquisarFabricante = new contato.swing.ContatoSearchButton();
        jScrollPane6 = new javax.swing.JScrollPane();
        tblFabricantes = new contato.swing.ContatoTable();
        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoPanel4 = new contato.swing.ContatoPanel();
        contatoSplitPane1 = new contato.swing.ContatoSplitPane();
        pnlProdutos = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblProdutos = new contato.swing.ContatoTable();
        contatoPanel5 = new contato.swing.ContatoPanel();
        btnRemoverProduto = new contato.swing.ContatoDeleteButton();
        btnPesquisarProduto = new contato.swing.ContatoSearchButton();
        btnProcessar = new contato.swing.ContatoButton();
        btnCarregar = new contato.swing.ContatoButton();
        pnlCaracteristicas = new contato.swing.ContatoPanel();
        contatoTabbedPane3 = new contato.swing.ContatoTabbedPane();
        contatoPanel10 = new contato.swing.ContatoPanel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtDataLimiteAnaliseProd = new contato.swing.ContatoDateTextField();
        txtNrDiasAnaliseProd = new contato.swing.ContatoIntegerTextField();
        contatoLabel6 = new contato.swing.ContatoLabel();
        contatoLabel7 = new contato.swing.ContatoLabel();
        cmbFatorServicoSegurancaProd = new contato.swing.ContatoComboBox();
        txtNrDiasCoberturaProd = new contato.swing.ContatoIntegerTextField();
        contatoLabel10 = new contato.swing.ContatoLabel();
        txtLeadTimeBaseProd = new contato.swing.ContatoIntegerTextField();
        contatoLabel11 = new contato.swing.ContatoLabel();
        chcNumeroInteiroProd = new contato.swing.ContatoCheckBox();
        contatoPanel16 = new contato.swing.ContatoPanel();
        rdbMenorPrazoLeadProduto = new contato.swing.ContatoRadioButton();
        rdbMedioPrazoLeadProduto = new contato.swing.ContatoRadioButton();
        rdbPrazoMaximoLeadProduto = new contato.swing.ContatoRadioButton();
        pnlPontosEstoque = new contato.swing.ContatoPanel();
        txtMinimo = new contato.swing.ContatoDoubleTextField(4);
        txtRessuprimento = new contato.swing.ContatoDoubleTextField(4);
        txtMaximo = new contato.swing.ContatoDoubleTextField(4);
        lblMinimo = new contato.swing.ContatoLabel();
        contatoLabel14 = new contato.swing.ContatoLabel();
        contatoLabel15 = new contato.swing.ContatoLabel();
        chcInformarManualmente = new contato.swing.ContatoCheckBox();
        btnConfirmar = new contato.swing.ContatoButton();
        contatoPanel11 = new contato.swing.ContatoPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblDatasConsumo = new contato.swing.ContatoTable();
        contatoLabel12 = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();
        cmbClassificacaoAnaliseEstoque = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        contatoLabel16 = new contato.swing.ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 18, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The inner filter and data tabs are placed along the left edge of their pane.
        contatoTabbedPane2.setTabPlacement(javax.swing.JTabbedPane.LEFT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel3.add(btnRemoverTipoItemSped, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel3.add(btnPesquisarTipoItemSped, gridBagConstraints);

        contatoPanel6.add(contatoPanel3, new java.awt.GridBagConstraints());

        // Four-column placeholder model from the form designer; initTables replaces it, along with
        // those of the other tables, right after initComponents returns.
        tblTiposProduto.setModel(new javax.swing.table.DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String[] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblTiposProduto);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane2.addTab("Tipo Produto", contatoPanel6);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel8.add(btnRemoverSubespecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel8.add(btnPesquisarSubespecie, gridBagConstraints);

        contatoPanel7.add(contatoPanel8, new java.awt.GridBagConstraints());

        tblSubespecies.setModel(new javax.swing.table.DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String[] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane3.setViewportView(tblSubespecies);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel7.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane2.addTab("Subespécies", contatoPanel7);

        // Header data panel layout: dates on rows 0–1, Número Inteiro on row 2, lead-time type on
        // row 3, lead time on rows 6–7, analysis days on rows 8–9, coverage on rows 10–11, and the
        // factor combo on rows 12–13.
        contatoLabel2.setText("Data limite análise");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        contatoPanel9.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        contatoPanel9.add(txtDataLimiteAnalise, gridBagConstraints);

        // The factor combo carries the panel's only weights, so its row and column take all spare
        // space and the fields above stay packed toward the top-left.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        contatoPanel9.add(cmbFatorServicoSeguranca, gridBagConstraints);

        contatoLabel3.setText("Fator de serviço/segurança");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel9.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Nr. dias análise");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel9.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        contatoPanel9.add(txtNrDiasAnalise, gridBagConstraints);

        contatoLabel8.setText("Dias Cobertura");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel9.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        contatoPanel9.add(txtNrDiasCobertura, gridBagConstraints);

        contatoLabel9.setText("Lead Time Base");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel9.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        contatoPanel9.add(txtLeadTimeBase, gridBagConstraints);

        chcNumeroInteiro.setText("Número Inteiro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel9.add(chcNumeroInteiro, gridBagConstraints);

        // The header lead-time radios share groupLeadTime; left to right they correspond to codes
        // 1, 2 and 3 in getTipoPrazoLeadTime.
        contatoPanel15.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Lead Time"));
        groupLeadTime.add(rdbMenorPrazoLead);
        rdbMenorPrazoLead.setText("Menor Prazo");
        contatoPanel15.add(rdbMenorPrazoLead, new java.awt.GridBagConstraints());

        groupLeadTime.add(rdbMedioPrazoLead);
        rdbMedioPrazoLead.setText("Prazo Médio");
        contatoPanel15.add(rdbMedioPrazoLead, new java.awt.GridBagConstraints());

        groupLeadTime.add(rdbPrazoMaximoLead);
        rdbPrazoMaximoLead.setText("Prazo Máximo");
        contatoPanel15.add(rdbPrazoMaximoLead, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 3, 0);
        contatoPanel9.add(contatoPanel15, gridBagConstraints);

        contatoLabel13.setText("Data análise");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        contatoPanel9.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        contatoPanel9.add(txtDataAnalise, gridBagConstraints);

        contatoTabbedPane2.addTab("Dados", contatoPanel9);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel14.add(btnRemoverEmpresas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel14.add(btnPesquisarEmpresas, gridBagConstraints);

        contatoPanel13.add(contatoPanel14, new java.awt.GridBagConstraints());

        tblEmpresas.setModel(new javax.swing.table.DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String[] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane5.setViewportView(tblEmpresas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel13.add(jScrollPane5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel12.add(contatoPanel13, gridBagConstraints);

        contatoTabbedPane2.addTab("Empresas", contatoPanel12);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel18.add(btnRemoverFabricante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel18.add(btnPesquisarFabricante, gridBagConstraints);

        contatoPanel17.add(contatoPanel18, new java.awt.GridBagConstraints());

        tblFabricantes.setModel(new javax.swing.table.DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String[] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane6.setViewportView(tblFabricantes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel17.add(jScrollPane6, gridBagConstraints);

        contatoTabbedPane2.addTab("Fabricante", contatoPanel17);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(contatoTabbedPane2, gridBagConstraints);

        // The Parâmetros tab holds the vertical tabs Tipo Produto, Subespécies, Dados, Empresas
        // and Fabricante.
        contatoTabbedPane1.addTab("Parâmetros", contatoPanel1);

        tblProdutos.setModel(new javax.swing.table.DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String[] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblProdutos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlProdutos.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        contatoPanel5.add(btnRemoverProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel5.add(btnPesquisarProduto, gridBagConstraints);

        // The product toolbar sits on row 0 in the order Carregar, Processar, search, remove, in
        // columns 0 to 3.
        btnProcessar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnProcessar.setText("Processar");
        btnProcessar.setMinimumSize(new java.awt.Dimension(127, 20));
        btnProcessar.setPreferredSize(new java.awt.Dimension(127, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel5.add(btnProcessar, gridBagConstraints);

        btnCarregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnCarregar.setText("Carregar");
        btnCarregar.setMinimumSize(new java.awt.Dimension(127, 20));
        btnCarregar.setPreferredSize(new java.awt.Dimension(127, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel5.add(btnCarregar, gridBagConstraints);

        pnlProdutos.add(contatoPanel5, new java.awt.GridBagConstraints());

        // The product grid goes on the left of the split pane; the per-row editor tabs, Dados and
        // Datas de consumo, go on the right.
        contatoSplitPane1.setLeftComponent(pnlProdutos);

        contatoLabel5.setText("Data limite análise");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        contatoPanel10.add(txtDataLimiteAnaliseProd, gridBagConstraints);

        txtNrDiasAnaliseProd.setText("contatoIntegerTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        contatoPanel10.add(txtNrDiasAnaliseProd, gridBagConstraints);

        contatoLabel6.setText("Nr. dias análise");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel10.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Fator de serviço/segurança");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel10.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        contatoPanel10.add(cmbFatorServicoSegurancaProd, gridBagConstraints);

        txtNrDiasCoberturaProd.setText("contatoIntegerTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        contatoPanel10.add(txtNrDiasCoberturaProd, gridBagConstraints);

        contatoLabel10.setText("Lead Time Base");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel10.add(contatoLabel10, gridBagConstraints);

        txtLeadTimeBaseProd.setText("contatoIntegerTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        contatoPanel10.add(txtLeadTimeBaseProd, gridBagConstraints);

        contatoLabel11.setText("Dias Cobertura");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel10.add(contatoLabel11, gridBagConstraints);

        chcNumeroInteiroProd.setText("Número Inteiro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel10.add(chcNumeroInteiroProd, gridBagConstraints);

        contatoPanel16.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Lead Time"));
        groupLeadTimeProduto.add(rdbMenorPrazoLeadProduto);
        rdbMenorPrazoLeadProduto.setText("Menor Prazo");
        contatoPanel16.add(rdbMenorPrazoLeadProduto, new java.awt.GridBagConstraints());

        groupLeadTimeProduto.add(rdbMedioPrazoLeadProduto);
        rdbMedioPrazoLeadProduto.setText("Prazo Médio");
        contatoPanel16.add(rdbMedioPrazoLeadProduto, new java.awt.GridBagConstraints());

        groupLeadTimeProduto.add(rdbPrazoMaximoLeadProduto);
        rdbPrazoMaximoLeadProduto.setText("Prazo Máximo");
        contatoPanel16.add(rdbPrazoMaximoLeadProduto, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 3, 0);
        contatoPanel10.add(contatoPanel16, gridBagConstraints);

        // The minimum, resupply and maximum fields share row 1 in columns 0, 1 and 2; the three
        // labels added after them use default constraints.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPontosEstoque.add(txtMinimo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPontosEstoque.add(txtRessuprimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPontosEstoque.add(txtMaximo, gridBagConstraints);

        lblMinimo.setText("Mínimo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPontosEstoque.add(lblMinimo, gridBagConstraints);

        contatoLabel14.setText("Ressuprimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPontosEstoque.add(contatoLabel14, gridBagConstraints);

        contatoLabel15.setText("Máximo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPontosEstoque.add(contatoLabel15, gridBagConstraints);

        // A weightx of 100 against 0.1 elsewhere gives this panel's column nearly all spare width.
        // The panel is visible when built, is hidden by clearScreen, and is toggled by the
        // manual-entry box.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel10.add(pnlPontosEstoque, gridBagConstraints);

        chcInformarManualmente.setText("Informar manualmente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel10.add(chcInformarManualmente, gridBagConstraints);

        // A weighty of 100 with a PAGE_START anchor makes Confirmar's row take the leftover height
        // while the button stays at its top, keeping the form compact above it.
        btnConfirmar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnConfirmar.setText("Confirmar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel10.add(btnConfirmar, gridBagConstraints);

        contatoTabbedPane3.addTab("Dados", contatoPanel10);

        tblDatasConsumo.setModel(new javax.swing.table.DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String[] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane4.setViewportView(tblDatasConsumo);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel11.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane3.addTab("Datas de consumo", contatoPanel11);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlCaracteristicas.add(contatoTabbedPane3, gridBagConstraints);

        contatoSplitPane1.setRightComponent(pnlCaracteristicas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(contatoSplitPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(contatoPanel4, gridBagConstraints);

        contatoTabbedPane1.addTab("Análise de estoque", contatoPanel2);

        // The main tabbed pane spans four columns and fifteen rows from row 6 and is the only
        // header component with weights, so it takes all extra space when the frame grows.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel12.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 6, 0, 0);
        add(contatoLabel12, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        cmbClassificacaoAnaliseEstoque.setPreferredSize(new java.awt.Dimension(300, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(cmbClassificacaoAnaliseEstoque, gridBagConstraints);

        contatoLabel16.setText("Classificação Análise Estoque");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel16, gridBagConstraints);

    }//GEN-END:initComponents

    /**
     * Runs on the object built by screenToCurrentObject and checks, in order: description,
     * analysis date, at least one company, at least one product, and each product's stock-point
     * ordering. The first failure shows a message, focuses the field when there is one, and
     * returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        GrupoAnaliseEstoque vo = (GrupoAnaliseEstoque) currentObject;
        boolean retValue = false;
        // A missing description fails here before any other check is made.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showInfo("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataAnalise());
        if (!retValue) {
            DialogsHelper.showInfo("Campo data de análise é obrigatório.");
            txtDataAnalise.requestFocus();
            return false;
        }
        // These lists come straight from the tables, so removing every company row, or every
        // product row, triggers the matching message.
        retValue = !vo.getEmpresas().isEmpty();
        if (!retValue) {
            DialogsHelper.showInfo("Informe ao menos uma empresa.");
            return false;
        }
        retValue = !vo.getGradesAnalise().isEmpty();
        if (!retValue) {
            DialogsHelper.showInfo("Informe ao menos um produto para o grupo de análise.");
            return false;
        }
        // Last comes the per-product ordering of stock points, which compares maximum, resupply
        // point and minimum for each row.
        retValue = validarProdutosEmOutraAnalise(vo);
        if (!retValue) {
            return false;
        }
        return retValue;
    }

    /**
     * Links every product row to the group being saved and every period to its product row, so
     * each child points at the object that will be persisted. The returned list is whatever
     * tblProdutos.getObjects() yields after the loop.
     */
    private List<GrupoAnaliseEstoqueGC> getGruposAnalise(GrupoAnaliseEstoque vo) {
        for (Object o : tblProdutos.getObjects()) {
            GrupoAnaliseEstoqueGC g = (GrupoAnaliseEstoqueGC) o;
            g.setGrupoAnaliseEstoque(vo);
            // Periods are reached through each row's getPeriodos, so a row whose period list is
            // null would fail here; rows loaded or created elsewhere must therefore carry a list.
            for (GrupoAnaliseEstoqueGCPer p : g.getPeriodos()) {
                p.setGrupoAnaliseEstoqueGC(g);
            }
        }
        return tblProdutos.getObjects();
    }

    /**
     * Maps the header radios to the stored lead-time code: Menor Prazo gives 1, Prazo Médio gives
     * 2, and anything else gives 3. With no radio selected the result is also 3, the same as Prazo
     * Máximo.
     */
    private Short getTipoPrazoLeadTime() {
        if (rdbMenorPrazoLead.isSelected()) {
            return 1;
        }
        if (rdbMedioPrazoLead.isSelected()) {
            return 2;
        }
        return 3;
    }

    /**
     * The same mapping for the per-product radios; screenToCurrentItem uses it to set the selected
     * row's code.
     */
    private Short getTipoPrazoLeadTimeProduto() {
        if (rdbMenorPrazoLeadProduto.isSelected()) {
            return 1;
        }
        if (rdbMedioPrazoLeadProduto.isSelected()) {
            return 2;
        }
        return 3;
    }

    /**
     * Walks the product rows in table order and stops at the first one that breaks maximum ≥
     * resupply ≥ minimum, naming that product by identifier and name in the message.
     */
    private boolean validarProdutosEmOutraAnalise(GrupoAnaliseEstoque vo) {
        for (GrupoAnaliseEstoqueGC g : vo.getGradesAnalise()) {
            // Example: maximum 10, resupply 12 and minimum 5 fail here; maximum 20, resupply 4 and
            // minimum 5 pass this test but fail the next one.
            if (g.getEstoqueMaximo() < g.getEstoqueRessuprimento()) {
                DialogsHelper.showInfo("Quantidade máxima deve ser maior ou igual ao ponto de ressuprimento. Produto:\n"
                        + g.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + "-"
                        + g.getGradeCor().getProdutoGrade().getProduto().getNome());
                return false;
            } else if (g.getEstoqueRessuprimento() < g.getEstoqueMinimo()) {
                DialogsHelper.showInfo("Quantidade ressuprimento deve ser maior ou igual ao ponto minimo de estoque. Produto:\n"
                        + g.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + "-"
                        + g.getGradeCor().getProdutoGrade().getProduto().getNome());
                return false;
            } else if (g.getEstoqueMaximo() < g.getEstoqueMinimo()) {
                DialogsHelper.showInfo("Quantidade maxima deve ser maior ou igual ao ponto minimo de estoque. Produto:\n"
                        + g.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + "-"
                        + g.getGradeCor().getProdutoGrade().getProduto().getNome());
                return false;
            }
        }
        return true;
    }

    /**
     * Wraps each chosen Fabricante in a new GrupoAnaliseEstoqueFabricante row, unless an existing
     * row already holds a manufacturer that isEquals matches. The row's parent group is set later
     * by screenToCurrentObject.
     */
    private void pesquisarFabricante() {
        List<Fabricante> listFabricante = finderLista(CoreDAOFactory.getInstance().getDAOFabricante());
        for (Fabricante f : listFabricante) {
            Boolean b = true;
            // The scan does not stop at the first match; once any row matches, the flag stays
            // false and the manufacturer is skipped.
            for (GrupoAnaliseEstoqueFabricante p : (List<GrupoAnaliseEstoqueFabricante>) tblFabricantes.getObjects()) {
                if (isEquals(p.getFabricante(), f)) {
                    b = false;
                }
            }
            if (b) {
                GrupoAnaliseEstoqueFabricante g = new GrupoAnaliseEstoqueFabricante();
                g.setFabricante(f);
                tblFabricantes.addRow(g);
            }
        }
    }

    private void removerFabricante() {
        tblFabricantes.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Combo item that pairs a numeric factor with its display label; only the factor is ever
     * stored on the group or a product row.
     */
    private class FatorSeguranca {

        private double fator;
        private String descricao;

        public FatorSeguranca(double fator, String descricao) {
            this.fator = fator;
            this.descricao = descricao;
        }

        /**
         * Two entries are equal when their factors are exactly equal, whatever their labels.
         */
        @Override
        public boolean equals(Object obj) {
            double toCompare = 0.0;
            if (obj instanceof FatorSeguranca) {
                toCompare = ((FatorSeguranca) obj).fator;
            }
            return (this.fator == toCompare);
        }

        /**
         * Returns the percentage label, which is the text a default combo renderer displays.
         */
        @Override
        public String toString() {
            return this.descricao;
        }

        /**
         * The hash is built from the factor alone, so entries that are equal by factor also share
         * a hash code.
         */
        @Override
        public int hashCode() {
            return new HashCodeBuilder()
                    .append(fator)
                    .toHashCode();
        }
    }
    /**
     * Widget fields managed by the form designer. Names ending in Prod or Produto belong to the
     * per-product editor; the others belong to the group header or its filters.
     */
    private contato.swing.ContatoButton btnCarregar;
    private contato.swing.ContatoButton btnConfirmar;
    private contato.swing.ContatoSearchButton btnPesquisarEmpresas;
    private contato.swing.ContatoSearchButton btnPesquisarFabricante;
    private contato.swing.ContatoSearchButton btnPesquisarProduto;
    private contato.swing.ContatoSearchButton btnPesquisarSubespecie;
    private contato.swing.ContatoSearchButton btnPesquisarTipoItemSped;
    private contato.swing.ContatoButton btnProcessar;
    private contato.swing.ContatoDeleteButton btnRemoverEmpresas;
    private contato.swing.ContatoDeleteButton btnRemoverFabricante;
    private contato.swing.ContatoDeleteButton btnRemoverProduto;
    private contato.swing.ContatoDeleteButton btnRemoverSubespecie;
    private contato.swing.ContatoDeleteButton btnRemoverTipoItemSped;
    private contato.swing.ContatoCheckBox chcInformarManualmente;
    private contato.swing.ContatoCheckBox chcNumeroInteiro;
    private contato.swing.ContatoCheckBox chcNumeroInteiroProd;
    private mentor.gui.components.swing.mentorcombobox.MentorComboBox cmbClassificacaoAnaliseEstoque;
    /**
     * The header factor combo; its entries and model are created in afterShow, separately from
     * cmbFatorServicoSegurancaProd.
     */
    private contato.swing.ContatoComboBox cmbFatorServicoSeguranca;
    private contato.swing.ContatoComboBox cmbFatorServicoSegurancaProd;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel10;
    private contato.swing.ContatoLabel contatoLabel11;
    private contato.swing.ContatoLabel contatoLabel12;
    private contato.swing.ContatoLabel contatoLabel13;
    private contato.swing.ContatoLabel contatoLabel14;
    private contato.swing.ContatoLabel contatoLabel15;
    private contato.swing.ContatoLabel contatoLabel16;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoLabel contatoLabel9;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel10;
    private contato.swing.ContatoPanel contatoPanel11;
    private contato.swing.ContatoPanel contatoPanel12;
    private contato.swing.ContatoPanel contatoPanel13;
    private contato.swing.ContatoPanel contatoPanel14;
    private contato.swing.ContatoPanel contatoPanel15;
    private contato.swing.ContatoPanel contatoPanel16;
    private contato.swing.ContatoPanel contatoPanel17;
    private contato.swing.ContatoPanel contatoPanel18;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoPanel contatoPanel9;
    private contato.swing.ContatoSplitPane contatoSplitPane1;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private contato.swing.ContatoTabbedPane contatoTabbedPane2;
    private contato.swing.ContatoTabbedPane contatoTabbedPane3;
    private contato.swing.ContatoButtonGroup groupLeadTime;
    private contato.swing.ContatoButtonGroup groupLeadTimeProduto;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JScrollPane jScrollPane6;
    private contato.swing.ContatoLabel lblMinimo;
    private contato.swing.ContatoPanel pnlCaracteristicas;
    /**
     * Holds the manual minimum, resupply and maximum fields; its visibility is driven by
     * chcInformarManualmente and reset by clearScreen.
     */
    private contato.swing.ContatoPanel pnlPontosEstoque;
    private contato.swing.ContatoPanel pnlProdutos;
    private contato.swing.ContatoRadioButton rdbMedioPrazoLead;
    private contato.swing.ContatoRadioButton rdbMedioPrazoLeadProduto;
    private contato.swing.ContatoRadioButton rdbMenorPrazoLead;
    private contato.swing.ContatoRadioButton rdbMenorPrazoLeadProduto;
    private contato.swing.ContatoRadioButton rdbPrazoMaximoLead;
    private contato.swing.ContatoRadioButton rdbPrazoMaximoLeadProduto;
    private contato.swing.ContatoTable tblDatasConsumo;
    private contato.swing.ContatoTable tblEmpresas;
    private contato.swing.ContatoTable tblFabricantes;
    private contato.swing.ContatoTable tblProdutos;
    private contato.swing.ContatoTable tblSubespecies;
    private contato.swing.ContatoTable tblTiposProduto;
    private contato.swing.ContatoDateTextField txtDataAnalise;
    private mentor.gui.components.swing.DataCadastroTextField txtDataCadastro;
    private contato.swing.ContatoDateTextField txtDataLimiteAnalise;
    private contato.swing.ContatoDateTextField txtDataLimiteAnaliseProd;
    private contato.swing.ContatoTextField txtDescricao;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    private contato.swing.ContatoIntegerTextField txtLeadTimeBase;
    private contato.swing.ContatoIntegerTextField txtLeadTimeBaseProd;
    private contato.swing.ContatoDoubleTextField txtMaximo;
    private contato.swing.ContatoDoubleTextField txtMinimo;
    private contato.swing.ContatoIntegerTextField txtNrDiasAnalise;
    private contato.swing.ContatoIntegerTextField txtNrDiasAnaliseProd;
    private contato.swing.ContatoIntegerTextField txtNrDiasCobertura;
    private contato.swing.ContatoIntegerTextField txtNrDiasCoberturaProd;
    private contato.swing.ContatoDoubleTextField txtRessuprimento;
    // End of variables declaration//GEN-END:variables

}
