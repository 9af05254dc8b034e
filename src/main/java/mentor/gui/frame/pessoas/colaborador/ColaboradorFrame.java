/*
 * Edits an employee across three tabs: the person (an embedded PessoaFrame plus a search button),
 * the employment grid, and the panel of other employment links. currentObjectToScreen pushes one
 * Colaborador into the grid fields, the person panel, six search panels and the links panel.
 * screenToCurrentObject reads them back into the same object, or into a new one, and points every
 * link back to it. isValidBeforeSave checks the person panel first and then the required
 * employment fields. confirmAction saves the person before the base save runs. print and the
 * options menu work on the collaborator currently shown.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.CadastroMultiplosVinculos;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoSalario;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.EtiquetaAdmissaoFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioAcordoCompensacaoHoras;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioAutorizacaoDescontosFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioContratoTrabalho;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioDeclaracaoIRFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioIndividualSalarioFamiliaFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioRegistroEmpregadoFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioVacinaFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioValeTransporte;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.gui.frame.rh.colaborador.CadastroMutiplosVinculosFrame;
import mentor.gui.frame.rh.relatorios.RelatorioContratoTrabalhoPorPrazoDeterminado;
import mentor.gui.frame.rh.relatorios.RelatorioFichaRegistroIndividual;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Register of the employees: the person (name, address, documents) and the employment data
 * (registration number, admission, work card, PIS, salary, daily hours) with the function, cost
 * centre, working schedule, union and employee type that payroll reads; the worker's other
 * employment links (CadastroMutiplosVinculosFrame) are saved with it.
 */
public class ColaboradorFrame extends BasePanel implements OptionMenuClass {

    /**
     * Sexo is stored as an index into this array, 0 for "M" and 1 for "F", so the order is part of
     * the stored data.
     */
    private static final String[] SEXOS = {"M", "F"};

    private ContatoButton btnPesquisarPessoa;
    private ContatoCheckBox chkAtivo;
    private ContatoComboBox cmbSexo;
    private ContatoPanel pnlColaborador;
    private CentroCustoSearchFrame pnlCentroCusto;
    private SearchEntityFrame pnlFuncao;
    private SearchEntityFrame pnlHorarioTrabalho;
    private PessoaFrame pnlPessoa;
    private SearchEntityFrame pnlSindicato;
    private SearchEntityFrame pnlTipoColaborador;
    private SearchEntityFrame pnlTipoSalario;
    private JTabbedPane tabColaborador;
    private ContatoTextField txtCarteiraProfissional;
    private ContatoDateTextField txtDataAdmissao;
    private ContatoDateTextField txtDataDemissao;
    private ContatoTextField txtEmpresa;
    private ContatoDoubleTextField txtHorasTrabDia;
    private ContatoIntegerTextField txtJornadaSemanal;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNomeMae;
    private ContatoTextField txtNumeroPis;
    private ContatoTextField txtNumeroRegistro;
    private ContatoTextField txtSerieCarteira;
    private ContatoDoubleTextField txtValorSalario;
    private CadastroMutiplosVinculosFrame pnlMultiplosVinculos;

    /**
     * The five generic search panels get their DAOs only after initComponents has created them.
     */
    public ColaboradorFrame() {
        initComponents();
        pnlFuncao.setBaseDAO(CoreDAOFactory.getInstance().getDAOFuncao());
        pnlHorarioTrabalho.setBaseDAO(CoreDAOFactory.getInstance().getDAOHorarioTrabalho());
        pnlSindicato.setBaseDAO(CoreDAOFactory.getInstance().getDAOSindicato());
        pnlTipoColaborador.setBaseDAO(CoreDAOFactory.getInstance().getDAO(TipoColaborador.class));
        pnlTipoSalario.setBaseDAO(CoreDAOFactory.getInstance().getDAO(TipoSalario.class));
    }

    private void initComponents() {
        tabColaborador = new JTabbedPane();
        pnlPessoa = new PessoaFrame();
        pnlColaborador = new ContatoPanel();
        btnPesquisarPessoa = new ContatoButton();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new ContatoTextField();
        chkAtivo = new ContatoCheckBox();
        txtNumeroRegistro = new ContatoTextField();
        txtDataAdmissao = new ContatoDateTextField();
        txtDataDemissao = new ContatoDateTextField();
        cmbSexo = new ContatoComboBox(SEXOS);
        txtNumeroPis = new ContatoTextField();
        txtCarteiraProfissional = new ContatoTextField();
        txtSerieCarteira = new ContatoTextField();
        txtNomeMae = new ContatoTextField();
        txtValorSalario = new ContatoDoubleTextField();
        txtHorasTrabDia = new ContatoDoubleTextField();
        txtJornadaSemanal = new ContatoIntegerTextField();
        pnlFuncao = new SearchEntityFrame();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlHorarioTrabalho = new SearchEntityFrame();
        pnlSindicato = new SearchEntityFrame();
        pnlTipoColaborador = new SearchEntityFrame();
        pnlTipoSalario = new SearchEntityFrame();

        pnlColaborador.setLayout(new GridBagLayout());

        // addField(label, field, x, y, width) places the label on row y and the field on row y + 1
        // in column x, spanning width columns.
        addField("Identificador", txtIdentificador, 0, 0, 1);
        txtIdentificador.putClientProperty("ACCESS", 0);
        addField("Empresa", txtEmpresa, 1, 0, 2);
        txtEmpresa.putClientProperty("ACCESS", 0);
        txtEmpresa.setMinimumSize(new Dimension(250, 18));
        txtEmpresa.setPreferredSize(new Dimension(250, 18));
        chkAtivo.setText("Ativo");
        // The check box sits in column 3 on row 1, the field row of the first pair, because
        // Empresa spans columns 1 and 2.
        pnlColaborador.add(chkAtivo, constraints(3, 1, 1, new Insets(0, 5, 0, 0)));

        txtNumeroRegistro.setDocument(new FixedLengthDocument(20));
        addField("Nº Registro", txtNumeroRegistro, 0, 2, 1);
        addField("Data Admissão", txtDataAdmissao, 1, 2, 1);
        // screenToCurrentObject never reads this field, so the dismissal date is only displayed
        // from the record.
        txtDataDemissao.putClientProperty("ACCESS", 0);
        addField("Data Demissão", txtDataDemissao, 2, 2, 1);
        addField("Sexo", cmbSexo, 3, 2, 1);

        txtNumeroPis.setDocument(new FixedLengthDocument(15));
        addField("Nº PIS", txtNumeroPis, 0, 4, 1);
        txtCarteiraProfissional.setDocument(new FixedLengthDocument(15));
        addField("Carteira Profissional", txtCarteiraProfissional, 1, 4, 1);
        txtSerieCarteira.setDocument(new FixedLengthDocument(10));
        addField("Série", txtSerieCarteira, 2, 4, 1);

        txtNomeMae.setDocument(new FixedLengthDocument(100));
        txtNomeMae.setMinimumSize(new Dimension(400, 18));
        txtNomeMae.setPreferredSize(new Dimension(400, 18));
        addField("Nome da Mãe", txtNomeMae, 0, 6, 3);

        addField("Salário", txtValorSalario, 0, 8, 1);
        addField("Horas trabalhadas por dia", txtHorasTrabDia, 1, 8, 1);
        addField("Jornada Semanal", txtJornadaSemanal, 2, 8, 1);

        // The six search panels stack one per row from row 10 to row 15, each spanning four
        // columns under a titled border. Because y++ is a post-increment, Função lands on row 10
        // and Tipo de Salário on row 15.
        int y = 10;
        for (Object[] p : new Object[][]{{pnlFuncao, "Função"}, {pnlCentroCusto, "Centro de Custo"},
            {pnlHorarioTrabalho, "Horário de Trabalho"}, {pnlSindicato, "Sindicato"}, {pnlTipoColaborador, "Tipo de Colaborador"},
            {pnlTipoSalario, "Tipo de Salário"}}) {
            SearchEntityFrame pnl = (SearchEntityFrame) p[0];
            pnl.setBorder(BorderFactory.createTitledBorder((String) p[1]));
            GridBagConstraints c = constraints(0, y++, 4, new Insets(5, 5, 0, 0));
            // Only the last panel gets weights, so it absorbs all spare space and keeps every
            // other cell packed at the top left.
            if (pnl == pnlTipoSalario) {
                c.weightx = 1.0;
                c.weighty = 1.0;
            }
            pnlColaborador.add(pnl, c);
        }

        btnPesquisarPessoa.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarPessoa.setText("Pesquisar Pessoa");
        btnPesquisarPessoa.setToolTipText("Usar uma pessoa já cadastrada");
        // The button calls pesquisarPessoa, which replaces the person shown with the first result
        // of a search.
        btnPesquisarPessoa.addActionListener(e -> pesquisarPessoa());
        ContatoPanel pnlPessoas = new ContatoPanel();
        pnlPessoas.setLayout(new BorderLayout());
        ContatoPanel pnlBotoes = new ContatoPanel(new FlowLayout());
        pnlBotoes.add(btnPesquisarPessoa);
        pnlPessoas.add(pnlBotoes, BorderLayout.NORTH);
        // The person panel is wrapped in a scroll pane so it stays reachable when the window is
        // shorter than the panel.
        pnlPessoas.add(new JScrollPane(pnlPessoa), BorderLayout.CENTER);

        // Tab indexes are fixed here: 0 Pessoa, 1 Colaborador, 2 Múltiplos Vínculos. newAction,
        // isValidBeforeSave and invalid select tabs by these numbers, so changing the order moves
        // them.
        tabColaborador.addTab("Pessoa", pnlPessoas);
        tabColaborador.addTab("Colaborador", new JScrollPane(pnlColaborador));
        pnlMultiplosVinculos = new CadastroMutiplosVinculosFrame();
        // The links panel receives this frame as a back-reference.
        pnlMultiplosVinculos.setColaboradorFrame(this);
        tabColaborador.addTab("Múltiplos Vínculos", pnlMultiplosVinculos);

        setLayout(new BorderLayout());
        add(tabColaborador, BorderLayout.CENTER);
    }

    /**
     * Every label and field in this method goes into pnlColaborador, not into the frame itself.
     */
    private void addField(String label, java.awt.Component field, int x, int y, int width) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        pnlColaborador.add(lbl, constraints(x, y, width, new Insets(3, 5, 0, 0)));
        pnlColaborador.add(field, constraints(x, y + 1, width, new Insets(0, 5, 0, 0)));
    }

    /**
     * Builds constraints with no fill and no weights, anchored NORTHWEST, so each component keeps
     * its preferred size.
     */
    private GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Both embedded panels get the afterShow call too, because they are panels in their own
        // right.
        pnlPessoa.afterShow();
        pnlMultiplosVinculos.afterShow();
    }

    @Override
    public void currentObjectToScreen() {
        // Casting a null currentObject is allowed, so the null check can follow the cast.
        Colaborador vo = (Colaborador) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // When there is no company, txtEmpresa keeps its previous text.
            if (vo.getEmpresa() != null) {
                txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            }
            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtNumeroRegistro.setText(vo.getNumeroRegistro());
            txtDataAdmissao.setCurrentDate(vo.getDataAdmissao());
            txtDataDemissao.setCurrentDate(vo.getDataDemissao());
            // The stored index picks the letter: 1 shows "F". Null clears the selection, and any
            // value other than 0 or 1 throws ArrayIndexOutOfBoundsException.
            cmbSexo.setSelectedItem(vo.getSexo() != null ? SEXOS[vo.getSexo()] : null);
            txtNumeroPis.setText(vo.getNumeroPis());
            txtCarteiraProfissional.setText(vo.getCarteiraProfissional());
            txtSerieCarteira.setText(vo.getSerieCarteiraProfissional());
            txtNomeMae.setText(vo.getNomeMae());
            txtValorSalario.setDouble(vo.getValorSalario());
            txtHorasTrabDia.setDouble(vo.getHorasTrabDia());
            txtJornadaSemanal.setInteger(vo.getJornadaSemanal());
            // The person object has to be set before callCurrentObjectToScreen, which displays
            // whatever object the panel holds.
            pnlPessoa.setCurrentObject(vo.getPessoa());
            pnlPessoa.callCurrentObjectToScreen();
            pnlFuncao.setAndShowCurrentObject(vo.getFuncao());
            pnlCentroCusto.setAndShowCurrentObject(vo.getCentroCusto());
            pnlHorarioTrabalho.setAndShowCurrentObject(vo.getHorarioTrabalho());
            pnlSindicato.setAndShowCurrentObject(vo.getSindicato());
            pnlTipoColaborador.setAndShowCurrentObject(vo.getTipoColaborador());
            pnlTipoSalario.setAndShowCurrentObject(vo.getTipoSalario());
            // The links panel receives the collaborator's list, and first() then shows its first
            // entry.
            pnlMultiplosVinculos.setList(vo.getMultiplosVinculos());
            pnlMultiplosVinculos.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // An existing Colaborador is reused, so values this screen never edits, such as the
        // dismissal date and company, survive the round trip. Otherwise a fresh object is created.
        Colaborador vo = currentObject instanceof Colaborador ? (Colaborador) currentObject : new Colaborador();
        vo.setIdentificador(txtIdentificador.getLong());
        // The logged company is assigned only when none is set, so saving an existing record never
        // changes its company.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setNumeroRegistro(txtNumeroRegistro.getText());
        vo.setDataAdmissao(txtDataAdmissao.getCurrentDate());
        // The selected index maps straight back to the stored code: "F" gives 1. No selection
        // gives -1, which is stored as null.
        vo.setSexo(cmbSexo.getSelectedIndex() >= 0 ? (short) cmbSexo.getSelectedIndex() : null);
        vo.setNumeroPis(txtNumeroPis.getText());
        vo.setCarteiraProfissional(txtCarteiraProfissional.getText());
        vo.setSerieCarteiraProfissional(txtSerieCarteira.getText());
        // The mother's name is stored upper-cased, so "maria silva" becomes "MARIA SILVA".
        vo.setNomeMae(txtNomeMae.getText() != null ? txtNomeMae.getText().toUpperCase() : null);
        vo.setValorSalario(txtValorSalario.getDouble());
        vo.setHorasTrabDia(txtHorasTrabDia.getDouble());
        vo.setJornadaSemanal(txtJornadaSemanal.getInteger());
        // The person panel has to copy its fields into its own object before getCurrentObject
        // reads it, or the person's edits would be lost.
        pnlPessoa.screenToCurrentObject();
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setFuncao((Funcao) pnlFuncao.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setHorarioTrabalho((HorarioTrabalho) pnlHorarioTrabalho.getCurrentObject());
        vo.setSindicato((Sindicato) pnlSindicato.getCurrentObject());
        vo.setTipoColaborador((TipoColaborador) pnlTipoColaborador.getCurrentObject());
        vo.setTipoSalario((TipoSalario) pnlTipoSalario.getCurrentObject());
        // The links are copied before the clear. This way the loop still has them even if the
        // panel holds the same list object that currentObjectToScreen passed it.
        List vinculos = new ArrayList(pnlMultiplosVinculos.getList());
        vo.getMultiplosVinculos().clear();
        for (Object o : vinculos) {
            ((CadastroMultiplosVinculos) o).setColaborador(vo);
            vo.getMultiplosVinculos().add((CadastroMultiplosVinculos) o);
        }
        // Assigning here makes a newly created Colaborador the current object that validation and
        // confirmAction read.
        currentObject = vo;
    }

    private void pesquisarPessoa() {
        // When getCurrentState() returns 0, the search is not opened at all.
        if (getCurrentState() == 0) {
            return;
        }
        // Only the first person found is used, and an empty or null result leaves the person panel
        // unchanged.
        List pessoas = FinderFrame.find(DAOFactory.getInstance().getPessoaDAO());
        if (pessoas != null && !pessoas.isEmpty()) {
            pnlPessoa.setCurrentObject(pessoas.get(0));
            pnlPessoa.callCurrentObjectToScreen();
        }
    }

    @Override
    public void clearScreen() {
        // The person panel's object is set to null as well as cleared, so the next record does not
        // carry over the previous person.
        super.clearScreen();
        pnlPessoa.setCurrentObject(null);
        pnlPessoa.clearScreen();
        pnlFuncao.clearScreen();
        pnlCentroCusto.clearScreen();
        pnlHorarioTrabalho.clearScreen();
        pnlSindicato.clearScreen();
        pnlTipoColaborador.clearScreen();
        pnlTipoSalario.clearScreen();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new record starts with a new person, the search button enabled, active ticked, today
        // as the admission date and the logged company's name, and it opens on the Pessoa tab.
        pnlPessoa.newAction();
        btnPesquisarPessoa.setEnabled(true);
        chkAtivo.setSelected(true);
        txtDataAdmissao.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        tabColaborador.setSelectedIndex(0);
    }

    @Override
    public void editAction() throws ExceptionService {
        pnlPessoa.editAction();
        // Editing disables the person search, so an existing collaborator's person can be edited
        // but not swapped for another.
        btnPesquisarPessoa.setEnabled(false);
    }

    @Override
    public boolean isValidBeforeSave() {
        // This reads the object built by screenToCurrentObject, and no object means the save is
        // refused.
        Colaborador vo = (Colaborador) currentObject;
        if (vo == null) {
            return false;
        }
        // Person errors are checked first and send the user to tab 0. The checks after this one
        // are on the Colaborador tab.
        if (!pnlPessoa.isValidBeforeSave()) {
            tabColaborador.setSelectedIndex(0);
            return false;
        }
        // Checks run in this order and stop at the first failure. Registration, admission date,
        // function, cost centre and employee type are required, while schedule, union and salary
        // type may stay empty.
        if (!TextValidation.validateRequired(vo.getNumeroRegistro())) {
            return invalid("Informe o Número de Registro do Colaborador!", txtNumeroRegistro);
        }
        if (vo.getDataAdmissao() == null) {
            return invalid("Informe a Data de Admissão!", txtDataAdmissao);
        }
        if (vo.getFuncao() == null) {
            return invalid("Informe a Função do Colaborador!", pnlFuncao);
        }
        if (vo.getCentroCusto() == null) {
            return invalid("Informe o Centro de Custo do Colaborador!", pnlCentroCusto);
        }
        if (vo.getTipoColaborador() == null) {
            return invalid("Informe o Tipo de Colaborador!", pnlTipoColaborador);
        }
        return true;
    }

    /**
     * Shows the message, switches to the Colaborador tab and focuses the failing field. It always
     * returns false, so each check can simply return its result.
     */
    private boolean invalid(String message, java.awt.Component field) {
        DialogsHelper.showError(message);
        tabColaborador.setSelectedIndex(1);
        field.requestFocus();
        return false;
    }

    /**
     * The person is saved first (the record only points to it), then the colaborador with the saved
     * person.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        Colaborador vo = (Colaborador) currentObject;
        // The person is saved through the person DAO, separately from the collaborator's own DAO.
        Pessoa pessoa = (Pessoa) Service.simpleSave(DAOFactory.getInstance().getPessoaDAO(), vo.getPessoa());
        vo.setPessoa(pessoa);
        super.confirmAction();
    }

    /**
     * Imprimir: the print window with the family allowance forms, the authorization of discounts,
     * the mandatory vaccines, the transport voucher option, the employee register, the income tax
     * dependants declaration, the experience contract, the hours compensation agreement, the
     * admission label, the fixed-term contract and the register card of the collaborator shown.
     * The panels read that collaborator when they are built, so one must be shown.
     */
    @Override
    public void print() throws ExceptionService {
        // Without this check, the report panels that take the collaborator, and the call to
        // colaborador.getNumeroRegistro() below, would get null.
        if (getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return;
        }
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Salário Família", new RelatorioIndividualSalarioFamiliaFrame());
        relatorio.putPanel("Autorização Descontos", new RelatorioAutorizacaoDescontosFrame());
        relatorio.putPanel("Vacinas", new RelatorioVacinaFrame());
        relatorio.putPanel("Vale Transporte", new RelatorioValeTransporte());
        relatorio.putPanel("Registro Empregado", new RelatorioRegistroEmpregadoFrame());
        relatorio.putPanel("Declaração IR", new RelatorioDeclaracaoIRFrame());
        // Only the experience contract and the admission label receive the collaborator; the other
        // report panels are built without arguments.
        Colaborador colaborador = (Colaborador) getCurrentObject();
        relatorio.putPanel("Contrato Experiência", new RelatorioContratoTrabalho(null, colaborador));
        relatorio.putPanel("Acordo Compensação Horas", new RelatorioAcordoCompensacaoHoras());
        relatorio.putPanel("Etiqueta Admissão", new EtiquetaAdmissaoFrame(colaborador.getNumeroRegistro()));
        relatorio.putPanel("Contrato Prazo Determinado", new RelatorioContratoTrabalhoPorPrazoDeterminado());
        relatorio.putPanel("Ficha Registro", new RelatorioFichaRegistroIndividual());
        relatorio.setVisible(true);
    }

    @Override
    protected Long getChavePrimaria() {
        // The key comes from the current Colaborador, so this requires a current object of that
        // type.
        return ((Colaborador) currentObject).getIdentificador();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getColaboradorDAO();
    }

    @Override
    public void getFirstFocus() {
        pnlPessoa.getFirstFocus();
    }

    @Override
    public List getOptions() {
        // The menu offers a single option with id 1, which processOption matches.
        List options = new ArrayList();
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Foto Colaborador"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Option 1 opens the additional-data window for the collaborator shown, which may be null
        // when no record is selected.
        if (option.getIdOption() == 1) {
            DadosAdicionaisColaboradorFrame.showDadosAdicionaisColaborador((Colaborador) getCurrentObject());
        }
    }
}
