/*
 * Panel listing advance-payment titles (BaixaTituloAntecipado) to be applied against a group of
 * write-offs held in a GrupoDeBaixaFormas. setParams must be called before any load or search
 * method, since they dereference that group. The service-backed loads ask the write-off service
 * for candidate title ids with balances, load each title by primary key and spread the total of
 * the group's write-offs over them in order. The individual search does the same for one title
 * picked in a finder. Both then write the table's rows back into the group, and any cell set
 * through the model makes the owning BaixaTituloFrame recompute its totals.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BaixaTituloAntecipado;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.baixatitulo.model.AntecipadoColumnModel;
import mentor.gui.frame.financeiro.baixatitulo.model.AntecipadoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.baixatitulo.ServiceBaixaTitulo;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;

public class AntecipadoPanel extends JPanel {

    private GrupoDeBaixaFormas grupoBaixaFormas;
    private static final TLogger logger = TLogger.get(AntecipadoPanel.class);
    /**
     * Value from setParams, stored widened to int and narrowed back to short when sent as the
     * pagRec request attribute.
     */
    int pagRec = 0;
    private BaixaTituloFrame frame;

    public AntecipadoPanel(BaixaTituloFrame frame) {
        initComponents();
        // initTables installs a model whose setValueAt reads frame, which is only assigned below.
        // This works because frame is read when a cell is set, not when the model is built.
        initTables();
        // The same 167 by 270 size is used as preferred and minimum size, so layouts that honour
        // minimum size keep the panel at least that large.
        setSize(167, 270);
        setPreferredSize(getSize());
        setMinimumSize(getSize());

        this.frame = frame;
        initFields();
    }

    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        tblTitulosAntecipados = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnAtualizar = new ContatoButton();
        btnAtualizarIndPessoa = new ContatoButton();
        btnAtualizarIndPessoa1 = new ContatoButton();

        setLayout(new GridBagLayout());

        // Placeholder four-by-four model; initTables replaces it right after initComponents.
        tblTitulosAntecipados.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblTitulosAntecipados);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane1, gridBagConstraints);

        btnAtualizar.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnAtualizar.setText("Atualizar");
        btnAtualizar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAtualizarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnAtualizar, new GridBagConstraints());

        btnAtualizarIndPessoa.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnAtualizarIndPessoa.setText("Atualizar sem filtrar pessoa");
        btnAtualizarIndPessoa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAtualizarIndPessoaActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnAtualizarIndPessoa, new GridBagConstraints());

        btnAtualizarIndPessoa1.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnAtualizarIndPessoa1.setText("Pesquisar Individual");
        btnAtualizarIndPessoa1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAtualizarIndPessoa1ActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnAtualizarIndPessoa1, new GridBagConstraints());

        add(contatoPanel1, new GridBagConstraints());
    }

    private void btnAtualizarActionPerformed(ActionEvent evt) {
        carregaTitulosAntecipados();
    }

    private void btnAtualizarIndPessoaActionPerformed(ActionEvent evt) {
        btnAtualizarIndPessoaActionPerformed();
    }

    private void btnAtualizarIndPessoa1ActionPerformed(ActionEvent evt) {
        pesquisarIndividual();
    }

    private void initTables() {
        // After the value is stored by the superclass, every cell set through this model asks the
        // frame to recompute its totals.
        tblTitulosAntecipados.setModel(new AntecipadoTableModel(new ArrayList<>()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                frame.calcularTotalizadores();
            }
        });
        tblTitulosAntecipados.setColumnModel(new AntecipadoColumnModel());
        tblTitulosAntecipados.setReadWrite();
        tblTitulosAntecipados.setGetOutTableLastCell(false);
    }

    private void initFields() {
        tblTitulosAntecipados.setReadWrite();

        // The button that loads without filtering by person is shown only when the financial
        // option getPesqTodosTitAntBaixaIndPessoa is affirmative.
        btnAtualizarIndPessoa.setVisible(ToolMethods.isAffirmative(StaticObjects.getOpcaoFinanceira().getPesqTodosTitAntBaixaIndPessoa()));
    }

    public void limpaSelecao() {
        // Sets column 5 to false in every row except the selected one. With no selection,
        // getSelectedRow is -1, so every row is cleared.
        for (int i = 0; i < tblTitulosAntecipados.getRowCount(); i++) {
            if (i != tblTitulosAntecipados.getSelectedRow()) {
                tblTitulosAntecipados.setValueAt(false, i, 5);
            }
        }
    }

    public void carregaTitulosAntecipadosSalvos() {
        // When the group has no write-offs, this returns before touching the table.
        // carregaTitulosAntecipados has the same guard.
        if (grupoBaixaFormas.getBaixaTitulo().isEmpty()) return;
        // Shows the group's already stored advance list without querying the service and without
        // writing anything back to the group.
        tblTitulosAntecipados.addRows(grupoBaixaFormas.getBaixaTitulosAntecipados(), false);
    }

    public void carregaTitulosAntecipados() {
        try {
            if (grupoBaixaFormas.getBaixaTitulo().isEmpty()) return;
            // addRows is called with false, so the loaded rows replace the table's.
            tblTitulosAntecipados.addRows(getAntecipados(true), false);
            // Writing the table's rows back keeps the group's advance list equal to what is
            // displayed; without it the group would keep its previous list.
            grupoBaixaFormas.setBaixaTitulosAntecipados(tblTitulosAntecipados.getObjects());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Nao foi possível carregar as antecipações.");
        }
    }

    public void carregaTitulosAntecipadosIndPessoa() {
        try {
            if (grupoBaixaFormas.getBaixaTitulo().isEmpty()) return;
            // Same as carregaTitulosAntecipados, but passes false, so the service receives
            // filtrarPessoa 0 instead of 1.
            tblTitulosAntecipados.addRows(getAntecipados(false), false);
            grupoBaixaFormas.setBaixaTitulosAntecipados(tblTitulosAntecipados.getObjects());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Nao foi possível carregar as antecipações.");
        }
    }

    public void showTitAntecipados(List titulos) {
        // Shows the given list as it is; unlike the load methods it leaves the group untouched and
        // does not need setParams.
        tblTitulosAntecipados.addRows(titulos, false);
    }

    public void setParams(GrupoDeBaixaFormas g, short pagRec) {
        this.grupoBaixaFormas = g;
        this.pagRec = pagRec;
    }

    private List getIdTitulosAntecipacoes(BaixaTitulo m, boolean filtrarPessoa) {
        CoreRequestContext request = new CoreRequestContext();

        // Person, company and company group all come from the title of the write-off passed in,
        // and filtrarPessoa is sent as short 1 or 0.
        request.setAttribute("pagRec", (short) pagRec);
        request.setAttribute("filtrarPessoa", filtrarPessoa ? (short) 1 : (short) 0);
        request.setAttribute("idPessoa", m.getTitulo().getPessoa().getIdentificador());
        request.setAttribute("idEmpresa", m.getTitulo().getEmpresa().getIdentificador());
        request.setAttribute("idGrupoEmpresa", m.getTitulo().getEmpresa().getEmpresaDados().getGrupoEmpresa().getIdentificador());

        List aux = new ArrayList();
        try {
            aux = (List) ServiceFactory.getServiceBaixaTitulo().execute(request, ServiceBaixaTitulo.FIND_ID_TITULOS_ANTECIPADOS);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Não foi possível verificar as antecipações para o título " + m.getTitulo().getIdentificador());
        }
        return aux;
    }

    private List<BaixaTituloAntecipado> getAntecipados(boolean filtrarPessoa) throws ExceptionService {
        List aux = new ArrayList();
        // The first write-off supplies person and company for the query. The list is non-empty
        // here because both callers return early when it is empty.
        BaixaTitulo b = grupoBaixaFormas.getBaixaTitulo().get(0);
        List values = getIdTitulosAntecipacoes(b, filtrarPessoa);
        if ((values) == null || values.isEmpty()) {
            return aux;
        }

        // Total to be covered by advances: the sum of getTotalOperacao over every write-off in the
        // group.
        Double valorTotalBaixas = 0.0;
        for (BaixaTitulo bb : grupoBaixaFormas.getBaixaTitulo()) {
            valorTotalBaixas += bb.getTotalOperacao();
        }

        // Titles are filled greedily in the order the service returns them. Example: a total of
        // 500 with balances 300, 400 and 100 gives values 300 (200 left), 200 (0 left) and 0.0,
        // because a balance above a zero total takes the first branch. Every returned title gets a
        // row, even at value 0, and a zero balance met after the total reaches 0 gets no setValor
        // call.
        for (Object o : values) {
            Object[] obj = (Object[]) o;
            Integer idTitulo = (Integer) obj[0];
            Number saldo = (Number) obj[1];

            // Element 0 is an Integer title id and element 1 the balance (a number of the type of
            // the title's value column). Each title is loaded separately by primary key.
            Titulo tit = (Titulo) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOTitulo(), (long) idTitulo);
            BaixaTituloAntecipado ba = new BaixaTituloAntecipado();
            // The object is added before its fields are set; the same reference is filled in
            // below, so the list holds the final values.
            aux.add(ba);

            ba.setGrupoDeBaixaFormas(grupoBaixaFormas);
            ba.setTitulo(tit);

            // The balance is compared as a double from this point on.
            if (saldo.doubleValue() > valorTotalBaixas) {
                ba.setValor(valorTotalBaixas);
                valorTotalBaixas = 0.0;
            } else if (valorTotalBaixas > 0) {
                ba.setValor(saldo.doubleValue());
                valorTotalBaixas -= saldo.doubleValue();
            }
        }

        return aux;
    }

    private void btnAtualizarIndPessoaActionPerformed() {
        carregaTitulosAntecipadosIndPessoa();
    }

    /**
     * Finder limited to titles flagged as antecipado = 1. If the finder returns no title,
     * nothing is done.
     */
    private void pesquisarIndividual() {
        Titulo tit = (Titulo) FinderFrame.findOneWithouFixedRest(CoreDAOFactory.getInstance().getDAOTitulo(),
                Arrays.asList(new BaseFilter("antecipado", EnumConstantsCriteria.EQUAL, (short) 1)));
        if (tit == null) return;

        // When the service throws, getSaldoTituloAntecipado returns 0.0, so the user sees its info
        // message followed by the no-balance error below.
        Double saldo = getSaldoTituloAntecipado(tit);

        // Only one row is built here, valued at the lesser of the balance and the group's
        // write-off total. A balance of 800 against a total of 500 gives 500, a balance of 300
        // against 500 gives 300, and a zero total gives 0.0.
        if (saldo > 0) {
            List aux = new ArrayList();
            BaixaTitulo b = grupoBaixaFormas.getBaixaTitulo().get(0);
            Double valorTotalBaixas = 0.0;
            for (BaixaTitulo bb : grupoBaixaFormas.getBaixaTitulo()) {
                valorTotalBaixas += bb.getTotalOperacao();
            }

            BaixaTituloAntecipado ba = new BaixaTituloAntecipado();
            aux.add(ba);

            ba.setGrupoDeBaixaFormas(grupoBaixaFormas);
            ba.setTitulo(tit);

            if (saldo > valorTotalBaixas) {
                ba.setValor(valorTotalBaixas);
                valorTotalBaixas = 0.0;
            } else if (valorTotalBaixas > 0) {
                ba.setValor(saldo);
                valorTotalBaixas -= saldo;
            }

            // As in the load methods, the table's rows are then written back into the group so
            // both hold the same advances.
            tblTitulosAntecipados.addRows(aux, false);
            grupoBaixaFormas.setBaixaTitulosAntecipados(tblTitulosAntecipados.getObjects());

        } else {
            DialogsHelper.showError("Este titulo não possui saldo para utilização.");
        }
    }

    /**
     * Unlike getIdTitulosAntecipacoes, every request attribute comes from the chosen title itself,
     * including pagRec, not from the value given to setParams. Returns 0.0 when the service
     * throws.
     */
    private Double getSaldoTituloAntecipado(Titulo m) {
        Double saldo = 0.0;
        CoreRequestContext request = new CoreRequestContext();

        request.setAttribute("pagRec", m.getPagRec().shortValue());
        request.setAttribute("idPessoa", m.getPessoa().getIdentificador());
        request.setAttribute("idTitulo", m.getIdentificador());
        request.setAttribute("idEmpresa", m.getEmpresa().getIdentificador());
        request.setAttribute("idGrupoEmpresa", m.getEmpresa().getEmpresaDados().getGrupoEmpresa().getIdentificador());

        try {
            saldo = (Double) ServiceFactory.getServiceBaixaTitulo().execute(request, ServiceBaixaTitulo.FIND_SALDO_TITULO_ANTECIPADO);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Não foi possível verificar as antecipações para o título " + m.getIdentificador());
        }
        return saldo;
    }

    private ContatoButton btnAtualizar;
    private ContatoButton btnAtualizarIndPessoa;
    private ContatoButton btnAtualizarIndPessoa1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblTitulosAntecipados;
}
