/*
 * Edits a production route and the detail lists kept with it. Phases live in tblFases; picking a
 * phase makes mostrarFase load that phase's own equipment, resource type and function group lists
 * into the three detail tables, and the add and remove actions change both the phase's list and
 * the table, so the details travel inside the phase objects. screenToCurrentObject then builds a
 * fresh route from the widgets and tables and points every phase, grade and SPED type back at it.
 * Two values with no widget, naoCalcTempoInfMan and the loaded group rows, are held in fields
 * between load and save, and clearScreen resets both.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CelulaProdutivaEquipamento;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.FaseProdutivaEquip;
import com.touchcomp.basementor.model.vo.FaseProdutivaTpRecurso;
import com.touchcomp.basementor.model.vo.FichaTecRoteiroProducao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GrupoFuncoesProdutivas;
import com.touchcomp.basementor.model.vo.GrupoFuncoesProdutivasFormulacoes;
import com.touchcomp.basementor.model.vo.GrupoProdutos;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.RoteiroProducaoGrCor;
import com.touchcomp.basementor.model.vo.RoteiroProducaoGrupoProdutos;
import com.touchcomp.basementor.model.vo.RoteiroProducaoTpProdSped;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementor.model.vo.TipoRecursoPCP;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.PainelTabela;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.FaseProdutivaColumnModel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.FaseProdutivaEquipColumnModel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.FaseProdutivaEquipTableModel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.FaseProdutivaTableModel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.FaseProdutivaTpRecursoColumnModel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.FaseProdutivaTpRecursoTableModel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.GrupoFuncoesProdutivasColumnModel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.GrupoFuncoesProdutivasTableModel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.RotProdGrCorColumnModel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.RotProdGrCorTableModel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.RoteiroTipoProdSpedColumnModel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.RoteiroTipoProdSpedTableModel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.relatorios.IndividualRoteiroProducaoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.BaseFilter;
import mentorcore.exceptions.ExceptionService;

/**
 * A production route (RoteiroProducao): description, product group, whether the time is divided
 * by the number of grades, active flag. The productive phases (each with its equipment, resource
 * types and function groups), the grades and the SPED production types of the route are kept with
 * it in its tables, its technical sheets (EspecificacoesRoteiroProducaoFrame) in their tab; the
 * individual report (Imprimir) prints the route shown here.
 */
public class RoteiroProducaoFrame extends BasePanel {

    private ContatoTable tblFases;
    private ContatoTable tblEquipamentos;
    private ContatoTable tblTiposRecurso;
    private ContatoTable tblGruposFuncoes;
    private ContatoTable tblGrades;
    private ContatoTable tblTiposProducaoSped;
    private ContatoButton btnAdicionarFase;
    private ContatoDeleteButton btnRemoverFase;
    private ContatoButton btnAdicionarEquipamento;
    private ContatoButton btnRemoverEquipamento;
    private ContatoButton btnAdicionarTipoRecurso;
    private ContatoButton btnRemoverTipoRecurso;
    private ContatoButton btnAdicionarGrupoFuncoes;
    private ContatoButton btnRemoverGrupoFuncoes;
    private ContatoButton btnAdicionarGrade;
    private ContatoDeleteButton btnRemoverGrade;
    private ContatoButton btnAdicionarTipoProducaoSped;
    private ContatoDeleteButton btnRemoverTipoProducaoSped;
    /**
     * Not shown on screen: kept from the loaded route so the save writes it back unchanged, and
     * reset to null by clearScreen.
     */
    private Short naoCalcTempoInfMan;
    /**
     * The group rows of the loaded route; screenToCurrentObject reuses the first one, and
     * clearScreen replaces the list so a new route does not inherit another route's row.
     */
    private List<RoteiroProducaoGrupoProdutos> grupoProdutos = new ArrayList<>();
    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chcDividirTempoNrGrades;
    private SearchEntityFrame pnlGrupoProdutos;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private EspecificacoesRoteiroProducaoFrame pnlEspecificacoes;

    public RoteiroProducaoFrame() {
        initComponents();
        // The models start with null lists and are filled by addRows when a route or phase is
        // shown.
        pnlGrupoProdutos.setBaseDAO(DAOFactory.getInstance().getDAOGrupoProdutos());
        tblFases.setModel(new FaseProdutivaTableModel(null));
        tblFases.setColumnModel(new FaseProdutivaColumnModel());
        tblEquipamentos.setModel(new FaseProdutivaEquipTableModel(null));
        tblEquipamentos.setColumnModel(new FaseProdutivaEquipColumnModel());
        tblTiposRecurso.setModel(new FaseProdutivaTpRecursoTableModel(null));
        tblTiposRecurso.setColumnModel(new FaseProdutivaTpRecursoColumnModel());
        tblGruposFuncoes.setModel(new GrupoFuncoesProdutivasTableModel(null));
        tblGruposFuncoes.setColumnModel(new GrupoFuncoesProdutivasColumnModel());
        tblGrades.setModel(new RotProdGrCorTableModel(null));
        tblGrades.setColumnModel(new RotProdGrCorColumnModel());
        tblTiposProducaoSped.setModel(new RoteiroTipoProdSpedTableModel(null));
        tblTiposProducaoSped.setColumnModel(new RoteiroTipoProdSpedColumnModel());
        // These three tables remove rows with their delete buttons alone; the phase detail buttons
        // below need removerDaFase, because those rows must also leave the phase's own lists.
        tblFases.addRemoveButton(btnRemoverFase);
        tblGrades.addRemoveButton(btnRemoverGrade);
        tblTiposProducaoSped.addRemoveButton(btnRemoverTipoProducaoSped);
        // Every change of phase selection reloads the three detail tables.
        tblFases.getSelectionModel().addListSelectionListener(e -> mostrarFase());
        btnAdicionarFase.addActionListener(e -> adicionarFases());
        btnAdicionarEquipamento.addActionListener(e -> adicionarEquipamentos());
        btnAdicionarTipoRecurso.addActionListener(e -> adicionarTiposRecurso());
        btnAdicionarGrupoFuncoes.addActionListener(e -> adicionarGruposFuncoes());
        // getFase is read when the button is clicked, so the rows are removed from the phase
        // selected at that moment; with none selected the list is null and nothing is removed.
        btnRemoverEquipamento.addActionListener(e -> removerDaFase(tblEquipamentos, getFase() != null ? getFase().getEquipamentos() : null));
        btnRemoverTipoRecurso.addActionListener(e -> removerDaFase(tblTiposRecurso, getFase() != null ? getFase().getTiposRecursos() : null));
        btnRemoverGrupoFuncoes.addActionListener(e -> removerDaFase(tblGruposFuncoes, getFase() != null ? getFase().getGruposFuncoes() : null));
        btnAdicionarGrade.addActionListener(e -> adicionarGrades());
        btnAdicionarTipoProducaoSped.addActionListener(e -> adicionarTiposProducaoSped());
    }

    /**
     * Null when no phase row is selected.
     */
    private FaseProdutiva getFase() {
        return (FaseProdutiva) tblFases.getSelectedObject();
    }

    /**
     * Each cell picked is a new active phase, numbered after the last.
     */
    private void adicionarFases() {
        for (Object o : finderLista(DAOFactory.getInstance().getDAOCelulaProdutiva())) {
            FaseProdutiva fase = new FaseProdutiva();
            fase.setCelulaProdutiva((CelulaProdutiva) o);
            // The number is the row count plus one, read again for each cell, so two cells picked
            // after three phases get 4 and 5; it follows the count, not the highest number, so
            // phases numbered 1, 2 and 5 give the next one 4.
            fase.setNumeroOrdem((short) (tblFases.getObjects().size() + 1));
            fase.setAtivo((short) 1);
            fase.setQtdePorHora(0.0);
            tblFases.addRow(fase);
        }
    }

    /**
     * The equipment, resource types and function groups of the phase selected.
     */
    private void mostrarFase() {
        FaseProdutiva fase = getFase();
        // With no phase selected the detail tables get empty lists, so they are emptied after a
        // deselect or after the phase row is removed.
        tblEquipamentos.addRows(fase != null ? fase.getEquipamentos() : new ArrayList(), false);
        tblTiposRecurso.addRows(fase != null ? fase.getTiposRecursos() : new ArrayList(), false);
        tblGruposFuncoes.addRows(fase != null ? fase.getGruposFuncoes() : new ArrayList(), false);
    }

    /**
     * Shows an error and returns null when no phase is selected; every detail add method stops on
     * that null.
     */
    private FaseProdutiva faseSelecionada() {
        FaseProdutiva fase = getFase();
        if (fase == null) {
            DialogsHelper.showError("Selecione uma fase produtiva.");
        }
        return fase;
    }

    /**
     * The equipment picked among those of the phase's cell joins the phase, active.
     */
    private void adicionarEquipamentos() {
        FaseProdutiva fase = faseSelecionada();
        if (fase == null) {
            return;
        }
        List<BaseFilter> filtros = new ArrayList<>();
        // Limits the finder to equipment of the phase's own cell, so a phase can only use its
        // cell's machines.
        filtros.add(new BaseFilter("celulaProdutiva", EnumConstantsCriteria.EQUAL, fase.getCelulaProdutiva()));
        for (Object o : FinderFrame.find(CoreDAOFactory.getInstance().getDAO(CelulaProdutivaEquipamento.class), filtros)) {
            FaseProdutivaEquip equip = new FaseProdutivaEquip();
            equip.setCelProdutivaEquip((CelulaProdutivaEquipamento) o);
            equip.setFaseProdutiva(fase);
            equip.setAtivo((short) 1);
            equip.setQtdHora(0.0);
            // Adding to the phase's list is what makes the equipment part of the route: the save
            // takes the phases from tblFases, and their details ride inside each phase.
            fase.getEquipamentos().add(equip);
            tblEquipamentos.addRow(equip);
        }
    }

    /**
     * Each resource type picked joins the selected phase active, with one resource and zero hours,
     * in both the phase's list and the table.
     */
    private void adicionarTiposRecurso() {
        FaseProdutiva fase = faseSelecionada();
        if (fase == null) {
            return;
        }
        for (Object o : finderLista(DAOFactory.getInstance().getDAOTipoRecursoPCP())) {
            FaseProdutivaTpRecurso tipo = new FaseProdutivaTpRecurso();
            tipo.setTipoRecurso((TipoRecursoPCP) o);
            tipo.setFaseProdutiva(fase);
            tipo.setQuantidadeRecursos(1.0);
            tipo.setQuantidadeHoras(0.0);
            tipo.setAtivo((short) 1);
            fase.getTiposRecursos().add(tipo);
            tblTiposRecurso.addRow(tipo);
        }
    }

    /**
     * Each function group picked joins the selected phase active with a quantity of 1, in both the
     * phase's list and the table.
     */
    private void adicionarGruposFuncoes() {
        FaseProdutiva fase = faseSelecionada();
        if (fase == null) {
            return;
        }
        for (Object o : finderLista(CoreDAOFactory.getInstance().getDAOGrupoFuncoesProdutivas())) {
            GrupoFuncoesProdutivasFormulacoes grupo = new GrupoFuncoesProdutivasFormulacoes();
            grupo.setGrupoFuncoes((GrupoFuncoesProdutivas) o);
            grupo.setFaseProdutiva(fase);
            grupo.setAtivo((short) 1);
            grupo.setQuantidade(1);
            fase.getGruposFuncoes().add(grupo);
            tblGruposFuncoes.addRow(grupo);
        }
    }

    /**
     * Removes the selected rows from the phase's list and from the table; a null list, meaning no
     * phase is selected, leaves both untouched.
     */
    private void removerDaFase(ContatoTable tabela, List lista) {
        if (lista != null) {
            // The selection is read here, before the rows are deleted, so the same objects leave
            // the phase's list and the table.
            lista.removeAll(tabela.getSelectedObjects());
            tabela.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Each grade picked becomes a route grade row; its link to the route is set only when
     * screenToCurrentObject runs.
     */
    private void adicionarGrades() {
        for (Object o : finderLista(DAOFactory.getInstance().getDAOGradeCor())) {
            RoteiroProducaoGrCor grade = new RoteiroProducaoGrCor();
            grade.setGradeCor((GradeCor) o);
            tblGrades.addRow(grade);
        }
    }

    /**
     * Each SPED production type picked becomes a route row; its link to the route is set only when
     * screenToCurrentObject runs.
     */
    private void adicionarTiposProducaoSped() {
        for (Object o : finderLista(DAOFactory.getInstance().getDAOTipoProducaoSped())) {
            RoteiroProducaoTpProdSped tipo = new RoteiroProducaoTpProdSped();
            tipo.setTipoProducaoSped((TipoProducaoSped) o);
            tblTiposProducaoSped.addRow(tipo);
        }
    }

    /**
     * Lays the header fields out in grid rows 0 to 5 and puts the tabbed detail area in row 6, the
     * only cell that stretches both ways, so only the tables grow with the window.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtDescricao = new ContatoTextField();
        chcAtivo = new ContatoCheckBox();
        chcDividirTempoNrGrades = new ContatoCheckBox();
        pnlGrupoProdutos = new SearchEntityFrame();
        tblFases = new ContatoTable();
        tblEquipamentos = new ContatoTable();
        tblTiposRecurso = new ContatoTable();
        tblGruposFuncoes = new ContatoTable();
        tblGrades = new ContatoTable();
        tblTiposProducaoSped = new ContatoTable();
        btnAdicionarFase = new ContatoButton("Adicionar");
        btnRemoverFase = new ContatoDeleteButton();
        btnAdicionarEquipamento = new ContatoButton("Adicionar");
        btnRemoverEquipamento = new ContatoButton("Remover");
        btnAdicionarTipoRecurso = new ContatoButton("Adicionar");
        btnRemoverTipoRecurso = new ContatoButton("Remover");
        btnAdicionarGrupoFuncoes = new ContatoButton("Adicionar");
        btnRemoverGrupoFuncoes = new ContatoButton("Remover");
        btnAdicionarGrade = new ContatoButton("Adicionar");
        btnRemoverGrade = new ContatoDeleteButton();
        btnAdicionarTipoProducaoSped = new ContatoButton("Adicionar");
        btnRemoverTipoProducaoSped = new ContatoDeleteButton();
        pnlEspecificacoes = new EspecificacoesRoteiroProducaoFrame();

        setLayout(new GridBagLayout());
        add(label("Identificador"), c(0, 0, 1));
        add(txtIdentificador, c(0, 1, 1));
        add(txtDataCadastro, c(1, 1, 1));
        add(txtEmpresa, c(2, 1, 1));
        chcAtivo.setText("Ativo");
        add(chcAtivo, c(3, 1, 1));
        add(label("Descrição"), c(0, 2, 1));
        txtDescricao.setColumns(50);
        add(txtDescricao, c(0, 3, 4));
        chcDividirTempoNrGrades.setText("Dividir o tempo pelo número de grades");
        add(chcDividirTempoNrGrades, c(0, 4, 4));
        pnlGrupoProdutos.setBorder(BorderFactory.createTitledBorder("Grupo de Produtos"));
        add(pnlGrupoProdutos, c(0, 5, 4));

        ContatoTabbedPane detalhesFase = new ContatoTabbedPane();
        detalhesFase.addTab("Equipamentos", PainelTabela.comBotoes(tblEquipamentos, false, btnAdicionarEquipamento, btnRemoverEquipamento));
        detalhesFase.addTab("Tipos de Recurso", PainelTabela.comBotoes(tblTiposRecurso, false, btnAdicionarTipoRecurso, btnRemoverTipoRecurso));
        detalhesFase.addTab("Grupos de Funções", PainelTabela.comBotoes(tblGruposFuncoes, false, btnAdicionarGrupoFuncoes, btnRemoverGrupoFuncoes));
        ContatoPanel fases = PainelTabela.comBotoes(tblFases, false, btnAdicionarFase, btnRemoverFase);
        // The phase detail tabs go into the phases tab itself, at grid cell (0, 2) spanning two
        // columns and stretched both ways.
        GridBagConstraints cd = c(0, 2, 2);
        cd.fill = GridBagConstraints.BOTH;
        cd.weightx = 1.0;
        cd.weighty = 1.0;
        fases.add(detalhesFase, cd);
        ContatoTabbedPane abas = new ContatoTabbedPane();
        abas.addTab("Fases Produtivas", fases);
        abas.addTab("Grades", PainelTabela.comBotoes(tblGrades, false, btnAdicionarGrade, btnRemoverGrade));
        abas.addTab("Tipos Produção SPED", PainelTabela.comBotoes(tblTiposProducaoSped, false, btnAdicionarTipoProducaoSped, btnRemoverTipoProducaoSped));
        abas.addTab("Especificações", pnlEspecificacoes);
        GridBagConstraints last = c(0, 6, 4);
        last.fill = GridBagConstraints.BOTH;
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(abas, last);
    }

    private ContatoLabel label(String text) {
        ContatoLabel l = new ContatoLabel();
        l.setText(text);
        return l;
    }

    /**
     * Every header cell is anchored top-left with 3 pixels above and 5 to the left; callers set
     * fill and weights on the returned object when a cell must stretch.
     */
    private GridBagConstraints c(int x, int y, int width) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        return c;
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the screen as it is.
        RoteiroProducao vo = (RoteiroProducao) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDescricao.setText(vo.getDescricao());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            chcDividirTempoNrGrades.setSelectedFlag(vo.getDividirTempoNrGrades());
            // Kept for the save; the screen shows only the first group, or none when the route has
            // no group rows.
            grupoProdutos = vo.getGrupoProdutos();
            pnlGrupoProdutos.setAndShowCurrentObject(grupoProdutos.isEmpty() ? null : grupoProdutos.get(0).getGrupoProdutos());
            tblFases.addRows(vo.getFasesProdutivas(), false);
            tblGrades.addRows(vo.getRoteiroProducaoGrCor(), false);
            tblTiposProducaoSped.addRows(vo.getTiposProducaoSped(), false);
            pnlEspecificacoes.setList(vo.getFichasTecnicas());
            pnlEspecificacoes.first();
            // Held because no widget shows it, so screenToCurrentObject can copy it onto the new
            // route.
            naoCalcTempoInfMan = vo.getNaoCalcTempoInfMan();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new route object is built on every call, so anything not copied from the screen or the
        // held fields is not carried over.
        RoteiroProducao vo = new RoteiroProducao();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDescricao(txtDescricao.getText());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setDividirTempoNrGrades(chcDividirTempoNrGrades.isSelectedFlag());
        // the screen's one group is kept in the route's row of group, reused: the save stores the
        // rows it is given and deletes none
        if (pnlGrupoProdutos.getCurrentObject() != null || !grupoProdutos.isEmpty()) {
            // With no group picked on a new route no row is made; when a loaded route had a group
            // that the user clears, its first row is kept with a null group instead of being
            // dropped.
            RoteiroProducaoGrupoProdutos grupo = grupoProdutos.isEmpty() ? new RoteiroProducaoGrupoProdutos() : grupoProdutos.get(0);
            grupo.setGrupoProdutos((GrupoProdutos) pnlGrupoProdutos.getCurrentObject());
            grupo.setRoteiroProducao(vo);
            vo.getGrupoProdutos().add(grupo);
        }
        vo.setNaoCalcTempoInfMan(naoCalcTempoInfMan);
        // The table lists are copied into new lists before being set on the route.
        List<FaseProdutiva> fasesProdutivas = new ArrayList<>(tblFases.getObjects());
        List<RoteiroProducaoGrCor> roteiroProducaoGrCor = new ArrayList<>(tblGrades.getObjects());
        List<RoteiroProducaoTpProdSped> tiposProducaoSped = new ArrayList<>(tblTiposProducaoSped.getObjects());
        // Each child is pointed at the new route object, since phases, grades and SPED types added
        // on screen have no route of their own.
        fasesProdutivas.forEach(f -> f.setRoteiroProducao(vo));
        roteiroProducaoGrCor.forEach(g -> g.setRoteiroProducao(vo));
        tiposProducaoSped.forEach(t -> t.setRoteiroProducao(vo));
        vo.setFasesProdutivas(fasesProdutivas);
        vo.setRoteiroProducaoGrCor(roteiroProducaoGrCor);
        vo.setTiposProducaoSped(tiposProducaoSped);
        // The technical sheets come from the specifications tab, copied into a new list.
        vo.setFichasTecnicas(new ArrayList<FichaTecRoteiroProducao>(pnlEspecificacoes.getList()));
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlGrupoProdutos.clearScreen();
        // Both held values are reset so a new route starts with no hidden flag and no group row
        // from the last one shown.
        naoCalcTempoInfMan = null;
        grupoProdutos = new ArrayList<>();
    }

    @Override
    public void newAction() throws ExceptionService {
        // New routes start active.
        chcAtivo.setSelected(true);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // The specifications tab is a panel of its own and gets its own afterShow after the
        // frame's.
        pnlEspecificacoes.afterShow();
    }

    @Override
    public void print() throws ExceptionService {
        // Opens the report frame with only the individual route report panel.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualRoteiroProducaoFrame());
        relatorio.setVisible(true);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getRoteiroProducaoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the route built by screenToCurrentObject, so that must run before this check.
        RoteiroProducao vo = (RoteiroProducao) currentObject;
        // The description is the only required field; on failure the focus goes back to it.
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }
}
