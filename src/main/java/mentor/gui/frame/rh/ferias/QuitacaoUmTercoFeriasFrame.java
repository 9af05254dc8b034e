/*
 * Settles the still-unpaid one-third of employee vacations as of a payment date chosen on screen.
 * The Apurar button asks the settlement service for the logged company's unsettled vacations. For
 * each one with a usable item, it builds a new vacation record holding one one-third item, plus an
 * item from event code 1017 when present, and pairs it with the old record as a table row. On
 * save, screenToCurrentObject gathers the rows into a QuitacaoUmTercoFerias and links every new
 * vacation to one PeriodoFerias dated at the payment date. It then runs the vacation tax
 * calculation on that period.
 */
package mentor.gui.frame.rh.ferias;

import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.FeriasQuitacaoUmTerco;
import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementor.model.vo.PeriodoFerias;
import com.touchcomp.basementor.model.vo.QuitacaoUmTercoFerias;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.ferias.model.FeriasQuitadasColumnModel;
import mentor.gui.frame.rh.ferias.model.FeriasQuitadasTableModel;
import mentor.service.StaticObjects;
import mentor.utilities.ferias.CalculoImpostoFeriasUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

/**
 * Panel bound to QuitacaoUmTercoFerias records through BasePanel: it fills the screen from
 * currentObject, rebuilds currentObject from the screen, and supplies the DAO used to persist it.
 */
public class QuitacaoUmTercoFeriasFrame extends BasePanel {

    /**
     * Used by the search and the tax calculation to log service errors before showing them to the
     * user.
     */
    private TLogger logger = TLogger.get(this.getClass());

    //Fields
    private Timestamp dataAtualizacao;

    //Components
    private ContatoButton btnApurarValores;
    /**
     * The Remover button, which deletes the selected settlement rows from the table.
     */
    private ContatoButton contatoButton1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private JScrollPane jScrollPane1;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoTable tblFeriasQuitadas;
    private ContatoDateTextField txtDataPagamento;

    /**
     * Creates new form QuitacaoUmTercoFeriasFrame
     */
    public QuitacaoUmTercoFeriasFrame() {
        // Must run before initTable, which replaces the placeholder table model created here.
        initComponents();
        initTable();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel2 = new ContatoLabel();
        txtDataPagamento = new ContatoDateTextField();
        btnApurarValores = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblFeriasQuitadas = new ContatoTable();
        contatoButton1 = new ContatoButton();

        contatoLabel1.setText("contatoLabel1");

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel2.setText("Data Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataPagamento, gridBagConstraints);

        btnApurarValores.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnApurarValores.setText("Apurar Valores");
        btnApurarValores.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnApurarValoresActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(btnApurarValores, gridBagConstraints);

        // Placeholder model only; initTable swaps in the settlement table and column models right
        // after construction.
        tblFeriasQuitadas.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblFeriasQuitadas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // The table spans both button columns and takes all spare space through its weights.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoButton1.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        contatoButton1.setText("Remover");
        contatoButton1.setMaximumSize(new Dimension(141, 25));
        contatoButton1.setMinimumSize(new Dimension(141, 25));
        contatoButton1.setPreferredSize(new Dimension(141, 25));
        contatoButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // Column 1 on row 3 puts Remover beside Apurar Valores, above the table.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoButton1, gridBagConstraints);
    }

// </editor-fold>//GEN-END:initComponents

    private void btnApurarValoresActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnApurarValoresActionPerformed
        findQuitacaoFerias();
    }//GEN-LAST:event_btnApurarValoresActionPerformed

    private void contatoButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_contatoButton1ActionPerformed
        // Only the table changes here; removed rows drop out of the record because
        // screenToCurrentObject rebuilds the list from the rows that remain.
        tblFeriasQuitadas.deleteSelectedRowsFromStandardTableModel(true);
    }//GEN-LAST:event_contatoButton1ActionPerformed

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            QuitacaoUmTercoFerias vo = (QuitacaoUmTercoFerias) currentObject;
            // A missing or non-positive identifier leaves the header blank, so a new record shows
            // no id.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                this.pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            this.pnlCabecalho.setEmpresa(vo.getEmpresa());
            this.pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            // Kept in a field because the header has no slot for it, and screenToCurrentObject
            // builds a fresh object that needs it back.
            this.dataAtualizacao = vo.getDataAtualizacao();

            this.tblFeriasQuitadas.addRows(vo.getFeriasQuitadas(), false);
            this.txtDataPagamento.setCurrentDate(vo.getDataPagamento());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call rather than editing currentObject, so each value it
        // should carry must be copied here from the header, the fields and the table.
        QuitacaoUmTercoFerias vo = new QuitacaoUmTercoFerias();
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);

        vo.setDataPagamento(txtDataPagamento.getCurrentDate());

        vo.setFeriasQuitadas(tblFeriasQuitadas.getObjects());

        // One period is shared by all rows, tied to the logged company and dated with the payment
        // date, so the tax calculation sees every new vacation together.
        PeriodoFerias periodo = new PeriodoFerias();
        periodo.setDataCadastro(new Date());
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setPeriodo(this.txtDataPagamento.getCurrentDate());
        for (FeriasQuitacaoUmTerco feriasQuitada : vo.getFeriasQuitadas()) {
            // Back-link from each row to the settlement, so the pair points both ways before
            // saving.
            feriasQuitada.setQuitacao(vo);
            feriasQuitada.getFerias().setItemMovimentoFerias(feriasQuitada.getFerias().getItemMovimentoFerias());
            feriasQuitada.getFerias().setPeriodoFerias(periodo);
            periodo.getFeriasColaborador().add(feriasQuitada.getFerias());
        }

        // Any calculation error is logged and shown inside calcularImpFerias but not rethrown, so
        // currentObject is still replaced on the next line.
        this.calcularImpFerias(periodo);

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOQuitacaoUmTercoFerias();
    }

    @Override
    public void getFirstFocus() {
        this.txtDataPagamento.requestFocus();
    }

    private void initTable() {
        // The table holds FeriasQuitacaoUmTerco objects; it starts empty and is editable.
        tblFeriasQuitadas.setModel(new FeriasQuitadasTableModel(new ArrayList()));
        tblFeriasQuitadas.setColumnModel(new FeriasQuitadasColumnModel());
        tblFeriasQuitadas.setAutoKeyEventListener(true);
        tblFeriasQuitadas.setReadWrite();
    }

    private void findQuitacaoFerias() {
        try {
            // The payment date is both a service filter and the date of every new vacation, so the
            // search stops here without it.
            if (this.txtDataPagamento.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data de Pagamento");
                return;
            }
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("dataPagamento", this.txtDataPagamento.getCurrentDate());
            // Named service operation, filtered by company and payment date; each element of the
            // returned list is treated as a FeriasColaborador in calcularQuitacao.
            List retorno = (List) CoreServiceFactory.getServiceQuitacaoUmTercoFerias().execute(r, "findFeriasUmTercoSemQuitar");
            // The event 1015 lookups in calcularQuitacao can also throw ExceptionService, which
            // the catch below reports the same way as a failed search.
            this.calcularQuitacao(retorno);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * For each vacation that still has its third unpaid, builds a pairing of the new vacation
     * record and the old one, then shows the rows in the table in place of those already there, so
     * pressing the button twice lists each vacation once. A vacation with no item to settle is
     * left out.
     */
    private void calcularQuitacao(List retorno) throws ExceptionService {
        List ret = new ArrayList();
        for (Object object : retorno) {
            //calcular

            FeriasColaborador ferias = (FeriasColaborador) object;
            // Picks the item that drives the amount (see getValorUmTerco); without one the
            // vacation cannot be settled.
            ItemMovimentoFerias i = getValorUmTerco(ferias);
            if (i == null) {
                continue;
            }
            FeriasColaborador newFerias = createFerias(ferias, i);
            FeriasQuitacaoUmTerco q = new FeriasQuitacaoUmTerco();
            q.setFerias(newFerias);
            q.setFeriasAnterior(ferias);
            // Uses the provisioned amount when it is positive; otherwise takes a third of the item
            // value, e.g. a value of 3000.0 gives 1000.0.
            q.setValorUmTerco(i.getValorProvisionado() > 0.0 ? i.getValorProvisionado() : i.getValor() / 3);
            ret.add(q);
        }
        this.tblFeriasQuitadas.addRows(ret, false);
    }

    private FeriasColaborador createFerias(FeriasColaborador ferias, ItemMovimentoFerias i) throws ExceptionService {
        FeriasColaborador f = new FeriasColaborador();
        f.setPeriodoAqFeriasColab(this.createPeriodoAquisitivo(ferias.getPeriodoAqFeriasColab()));
        // The item list is built before the other fields, and each new item points back to f, not
        // to the old vacation.
        f.setItemMovimentoFerias(this.getItensFerias(ferias, i, f));
        // Searched in the old vacation's items, so the extra item exists only if the source
        // vacation had one.
        ItemMovimentoFerias liquido = createLiquidoFerias(ferias, f);
        if (liquido != null) {
            f.getItemMovimentoFerias().add(liquido);
        }
        f.setMediaFeriasColaborador(ferias.getMediaFeriasColaborador());
        f.setTipoFerias(ferias.getTipoFerias());
        f.setDataGozoInicial(ferias.getDataGozoInicial());
        f.setDataGozoFinal(ferias.getDataGozoFinal());
        f.setDataAbonoPecInicial(ferias.getDataAbonoPecInicial());
        f.setDataAbonoPecFinal(ferias.getDataAbonoPecFinal());
        f.setDataAviso(ferias.getDataAviso());
        // Unlike the other fields, the payment date comes from the screen, not from the old
        // vacation.
        f.setDataPagamento(this.txtDataPagamento.getCurrentDate());
        f.setMaiorSalario(ferias.getMaiorSalario());
        f.setPeriodoAqFeriasColab(ferias.getPeriodoAqFeriasColab());
        f.setDiasDireitoFerias(ferias.getDiasDireitoFerias());
        f.setDiasGozoFerias(ferias.getDiasGozoFerias());
        f.setDiasFaltosos(ferias.getDiasFaltosos());
        f.setDiasJaGozadosFerias(ferias.getDiasJaGozadosFerias());
        f.setDiaslicencaRemunerada(ferias.getDiaslicencaRemunerada());
        f.setBcInssFerias(ferias.getBcInssFerias());
        f.setBcIrrfFerias(ferias.getBcIrrfFerias());
        f.setAliqInssFerias(ferias.getAliqInssFerias());
        f.setAliqIrrfFerias(ferias.getAliqIrrfFerias());
        f.setVrInssFerias(ferias.getVrInssFerias());
        f.setVrIrrfFerias(ferias.getVrIrrfFerias());
        f.setVrLiquidoFerias(ferias.getVrLiquidoFerias());
        f.setTotalProventos(ferias.getTotalProventos());
        f.setTotalDescontos(ferias.getTotalDescontos());
        f.setNrDepIrrf(ferias.getNrDepIrrf());
        f.setDataRetorno(ferias.getDataRetorno());
        f.setVlrLiquidoAddDec(ferias.getVlrLiquidoAddDec());
        f.setAvosDec(ferias.getAvosDec());
        return f;
    }

    private PeriodoAqFeriasColab createPeriodoAquisitivo(PeriodoAqFeriasColab p) {
        // Copies only these fields into a new object; no identifier is carried over.
        PeriodoAqFeriasColab periodo = new PeriodoAqFeriasColab();
        periodo.setColaborador(p.getColaborador());
        periodo.setDataFinal(p.getDataFinal());
        periodo.setDataInicial(p.getDataInicial());
        periodo.setDiasAbonoPecuniario(p.getDiasAbonoPecuniario());
        periodo.setFechado(p.getFechado());
        periodo.setVencimentoFerias(p.getVencimentoFerias());
        return periodo;
    }

    private List<ItemMovimentoFerias> getItensFerias(FeriasColaborador ferias, ItemMovimentoFerias ii, FeriasColaborador newFerias) throws ExceptionService {
        // Same value as the one-third stored for the settlement (calcularQuitacao).
        Double valor = ii.getValorProvisionado() > 0.0 ? ii.getValorProvisionado() : ii.getValor() / 3;
        List<ItemMovimentoFerias> itens = new ArrayList<ItemMovimentoFerias>();
        ItemMovimentoFerias i = new ItemMovimentoFerias();
        // A copied collaborator event is used, so the new item does not share the source item's
        // event object.
        i.setEventoColaborador(createEventoColaborador(ii.getEventoColaborador()));
        i.setInformarValor((short) 1);
        // The source reference is kept, while the value is replaced by the one-third amount
        // computed above, e.g. a provisioned 450.0 gives 450.0 regardless of the item value.
        i.setReferencia(ii.getReferencia());
        i.setValor(valor);
        i.setFerias(newFerias);
        itens.add(i);
        return itens;
    }

    private ItemMovimentoFerias getValorUmTerco(FeriasColaborador ferias) {
        // When the vacation's discard flag is 1, the first item with a positive provisioned value
        // wins. For example, items provisioned at 0.0 and 320.0 return the second.
        if (ferias.getDescartarUmTercoFerias().equals((short) 1)) {
            for (ItemMovimentoFerias i : ferias.getItemMovimentoFerias()) {
                if (i.getValorProvisionado() > 0) {
                    return i;
                }
            }
        }
        // Fallback: reached when the flag is not 1, or when it is 1 but no item had a positive
        // provisioned value; takes the first item whose event code is 1013.
        for (ItemMovimentoFerias i : ferias.getItemMovimentoFerias()) {
            if (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(1013l)) {
                return i;
            }
        }
        return null;
    }

    private void calcularImpFerias(PeriodoFerias periodo) {
        try {
            // Works on the period as a whole, reaching each new vacation through the period's
            // vacation list filled in screenToCurrentObject.
            CalculoImpostoFeriasUtilities.calcularImpostoFerias(periodo);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Builds an empty net-pay item tied to the new vacation, using the collaborator event of the
     * first source item whose event code is 1017. No value is set here; it is left for the tax
     * calculation. Returns null when no item has code 1017, and the caller then adds no net-pay
     * item.
     */
    private ItemMovimentoFerias createLiquidoFerias(FeriasColaborador ferias, FeriasColaborador newFerias) {
        ItemMovimentoFerias i = new ItemMovimentoFerias();
        for (ItemMovimentoFerias ii : ferias.getItemMovimentoFerias()) {
            if (ii.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(1017l)) {
                i.setEventoColaborador(ii.getEventoColaborador());
                i.setFerias(newFerias);
                return i;
            }
        }
        return null;
    }

    private EventoColaborador createEventoColaborador(EventoColaborador eventoColaborador) throws ExceptionService {
        // Copies the collaborator, status, occurrence type and dates, but swaps in the calculation
        // type of event code 1015. The new item is therefore booked under that event whatever
        // event the source item used.
        EventoColaborador ev = new EventoColaborador();
        ev.setAtivo(eventoColaborador.getAtivo());
        ev.setColaborador(eventoColaborador.getColaborador());
        ev.setTipoOcorrencia(eventoColaborador.getTipoOcorrencia());
        ev.setDataInicial(eventoColaborador.getDataInicial());
        ev.setDataFinal(eventoColaborador.getDataFinal());
        ev.setTipoCalculoEvento(getTipoCalculoEvento());
        return ev;
    }

    private TipoCalculoEvento getTipoCalculoEvento() throws ExceptionService {
        // Runs a fresh lookup of event code 1015 on every call, i.e. once per built item, and
        // takes the first calculation type in the event's list; returns null when no such event
        // exists.
        Evento evento = (Evento) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOEvento(), "codigo", 1015l, 0);
        if (evento != null) {
            return evento.getTipoCalculoEvento().get(0);
        }
        return null;
    }
}
