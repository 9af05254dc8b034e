/*
 * Builds a Swing form of 39 PlanoContaSearchFrame entries stacked in one column, each with its own
 * caption and, for most, the DAO returned by getDAOPlanoConta. The constructor fixes the call
 * order: initComponents creates every frame and places it in a GridBagLayout, then initFields sets
 * captions and DAOs through the getters. Screen order comes only from each entry's gridy value,
 * not from the order of the add calls or of the setup calls. Public getters and setters expose
 * each frame; apart from these fields and a logger, the panel holds no state, and its three
 * listener methods have empty bodies.
 */
package mentor.gui.frame.pessoas.empresa;

import com.touchcomp.basementorlogger.TLogger;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;

/**
 * Each PlanoContaSearchFrame field is both a child component of this panel and the handle callers
 * reach through the getters, so what a caller reads matches what the user sees only while the two
 * remain the same object. The class declares ActionListener and FocusListener, but nothing in it
 * registers the panel with any event source.
 */
public class PCContabilEmpresaPanel extends JPanel implements ActionListener, FocusListener {

    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * One field per entry, each null until initComponents assigns it, which is why every use of
     * these fields in initFields must come after that method.
     */
    private PlanoContaSearchFrame pnlJurosRecebidos;
    private PlanoContaSearchFrame pnlJurosPagos;
    private PlanoContaSearchFrame pnlDescontosConcebidos;
    private PlanoContaSearchFrame pnlDescontosRecebidos;
    private PlanoContaSearchFrame pnlAtualizacaoMonetariaRecebidas;
    private PlanoContaSearchFrame pnlAtualizacaoMonetariaPagas;
    private PlanoContaSearchFrame pnlMultasRecebidas;
    private PlanoContaSearchFrame pnlMultasPagas;
    private PlanoContaSearchFrame pnlDespesasBancariasRecebidas;
    private PlanoContaSearchFrame pnlDespesasBancariasPagas;
    private PlanoContaSearchFrame pnlPisRecebidas;
    private PlanoContaSearchFrame pnlPisPagas;
    private PlanoContaSearchFrame pnlCofinsRecebidos;
    private PlanoContaSearchFrame pnlCofinsPagos;
    private PlanoContaSearchFrame pnlContribuicaoSocialRecebidos;
    private PlanoContaSearchFrame pnlContribuicaoSocialPagos;
    private PlanoContaSearchFrame pnlMultasEmbutidasRecebidas;
    private PlanoContaSearchFrame pnlMultasEmbutidasPagas;
    private PlanoContaSearchFrame pnlJurosEmbutidosRecebidos;
    private PlanoContaSearchFrame pnlJurosEmbutidosPagos;
    private PlanoContaSearchFrame pnlDescontosEmbutidosRecebidos;
    private PlanoContaSearchFrame pnlDescontosEmbutidosPagos;
    private PlanoContaSearchFrame pnlAntecipacaoRecebidas;
    private PlanoContaSearchFrame pnlAntecipacaoPagas;
    private PlanoContaSearchFrame pnlIofRecebimento;
    private PlanoContaSearchFrame pnlIofPagamento;
    private PlanoContaSearchFrame pnlAbatimentosRecebimento;
    private PlanoContaSearchFrame pnlAbatimentosPagamento;
    private PlanoContaSearchFrame pnlDespesaCartorioRecebida;
    private PlanoContaSearchFrame pnlDespesaCartorioPaga;
    private PlanoContaSearchFrame pnlDespesasBancariasEmbutidosPagos;
    private PlanoContaSearchFrame pnlDespesasBancariasEmbutidosRecebidos;
    /**
     * The two IR frames are the only fields with a getter and no setter, so they cannot be swapped
     * from outside the class.
     */
    private PlanoContaSearchFrame pnlPlanoIRPagamento;
    private PlanoContaSearchFrame pnlPlanoIRRecebimento;
    private PlanoContaSearchFrame pnlValorAdicionalPago;
    private PlanoContaSearchFrame pnlValorAdicionalRecebido;
    private PlanoContaSearchFrame pnlDespesasBancariasPagasCnab;
    private PlanoContaSearchFrame pnlDespesasBancariasRecebidasCnab;
    /**
     * Placed in the last row and the only entry given layout weights, so the spare space of the
     * panel is assigned to its cell.
     */
    private PlanoContaSearchFrame pnlCartaoCredito;

    /**
     * Layout must run before field setup: initFields dereferences each getter result, and before
     * initComponents every field is still null, so swapping these two calls would throw a
     * NullPointerException on the first entry.
     */
    public PCContabilEmpresaPanel() {
        initComponents();
        initFields();
    }

    /**
     * Creates all 39 frames first, then adds each one with a fresh GridBagConstraints set to gridx
     * 0, gridwidth 4, anchor FIRST_LINE_START and its own gridy. GridBagLayout orders cells by
     * gridy, so the on-screen sequence differs from the add order; for example
     * pnlDespesasBancariasRecebidasCnab is added near the end yet appears at row 8, just below
     * pnlMultasPagas at row 7. To move an entry, change its gridy rather than moving its add call.
     */
    private void initComponents() {
        // Creation order has no effect on where a frame appears; only the gridy assigned below
        // decides its row.
        pnlJurosRecebidos = new PlanoContaSearchFrame();
        pnlJurosPagos = new PlanoContaSearchFrame();
        pnlDescontosConcebidos = new PlanoContaSearchFrame();
        pnlDescontosRecebidos = new PlanoContaSearchFrame();
        pnlAtualizacaoMonetariaRecebidas = new PlanoContaSearchFrame();
        pnlAtualizacaoMonetariaPagas = new PlanoContaSearchFrame();
        pnlMultasRecebidas = new PlanoContaSearchFrame();
        pnlMultasPagas = new PlanoContaSearchFrame();
        pnlDespesasBancariasRecebidas = new PlanoContaSearchFrame();
        pnlDespesasBancariasPagas = new PlanoContaSearchFrame();
        pnlPisRecebidas = new PlanoContaSearchFrame();
        pnlPisPagas = new PlanoContaSearchFrame();
        pnlCofinsRecebidos = new PlanoContaSearchFrame();
        pnlCofinsPagos = new PlanoContaSearchFrame();
        pnlContribuicaoSocialRecebidos = new PlanoContaSearchFrame();
        pnlContribuicaoSocialPagos = new PlanoContaSearchFrame();
        pnlMultasEmbutidasRecebidas = new PlanoContaSearchFrame();
        pnlMultasEmbutidasPagas = new PlanoContaSearchFrame();
        pnlJurosEmbutidosRecebidos = new PlanoContaSearchFrame();
        pnlJurosEmbutidosPagos = new PlanoContaSearchFrame();
        pnlDescontosEmbutidosRecebidos = new PlanoContaSearchFrame();
        pnlDescontosEmbutidosPagos = new PlanoContaSearchFrame();
        pnlAntecipacaoRecebidas = new PlanoContaSearchFrame();
        pnlAntecipacaoPagas = new PlanoContaSearchFrame();
        pnlIofRecebimento = new PlanoContaSearchFrame();
        pnlIofPagamento = new PlanoContaSearchFrame();
        pnlAbatimentosRecebimento = new PlanoContaSearchFrame();
        pnlAbatimentosPagamento = new PlanoContaSearchFrame();
        pnlDespesaCartorioRecebida = new PlanoContaSearchFrame();
        pnlDespesasBancariasEmbutidosPagos = new PlanoContaSearchFrame();
        pnlDespesasBancariasEmbutidosRecebidos = new PlanoContaSearchFrame();
        pnlValorAdicionalRecebido = new PlanoContaSearchFrame();
        pnlValorAdicionalPago = new PlanoContaSearchFrame();
        pnlPlanoIRRecebimento = new PlanoContaSearchFrame();
        pnlPlanoIRPagamento = new PlanoContaSearchFrame();
        pnlDespesasBancariasPagasCnab = new PlanoContaSearchFrame();
        pnlDespesasBancariasRecebidasCnab = new PlanoContaSearchFrame();
        pnlDespesaCartorioPaga = new PlanoContaSearchFrame();
        pnlCartaoCredito = new PlanoContaSearchFrame();

        // With autoscrolls on, dragging the mouse past the panel's edge produces synthetic drag
        // events so an enclosing viewport can scroll; outside a scrolling container the setting
        // has no visible effect.
        setAutoscrolls(true);
        // Minimum and preferred sizes are the same 640 by 1518 pixels, so a container that honors
        // them, such as a scroll pane viewport, keeps the full height and scrolls instead of
        // squeezing the rows together.
        setMinimumSize(new java.awt.Dimension(640,1518));
        setPreferredSize(new java.awt.Dimension(640,1518));
        // The layout has to be installed before the add calls, because each of them passes a
        // GridBagConstraints object that only a GridBagLayout interprets.
        setLayout(new java.awt.GridBagLayout());

        // A new constraints object is built for every entry; GridBagLayout copies the constraints
        // when a component is added, and starting fresh each time keeps one entry's settings, such
        // as the weights on the last entry, from carrying over to the next. Fill stays at its
        // default NONE, so each frame keeps its preferred width instead of stretching across the
        // panel.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Every entry spans columns 0 to 3, and since no entry starts in any other column, all
        // frames share one left edge.
        gridBagConstraints.gridwidth = 4;
        // FIRST_LINE_START pins the frame to the top-left corner of its cell whenever the cell is
        // larger than the frame.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlJurosRecebidos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlJurosPagos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlDescontosConcebidos, gridBagConstraints);
                
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlDescontosRecebidos, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlAtualizacaoMonetariaRecebidas, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlAtualizacaoMonetariaPagas, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlMultasRecebidas, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlMultasPagas, gridBagConstraints);
        
        // Row 11 sits below pnlDespesasBancariasPagas at row 10, so in this pair the paid entry
        // shows first, unlike rows 0 to 7, where each received entry comes before its paid one.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlDespesasBancariasRecebidas, gridBagConstraints);
        
        // Row 10, after the two Cnab entries at rows 8 and 9 that are added further down.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlDespesasBancariasPagas, gridBagConstraints);
        
        // Rows 12 and 13 hold no component; GridBagLayout gives an empty row zero height, so this
        // entry at row 14 appears directly under row 11 with no visible gap.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlPisRecebidas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlPisPagas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlCofinsRecebidos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlCofinsPagos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlContribuicaoSocialRecebidos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlContribuicaoSocialPagos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlMultasEmbutidasRecebidas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlMultasEmbutidasPagas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlJurosEmbutidosRecebidos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlJurosEmbutidosPagos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlDescontosEmbutidosRecebidos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlDescontosEmbutidosPagos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlAntecipacaoRecebidas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlAntecipacaoPagas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlIofRecebimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlIofPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlAbatimentosRecebimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlAbatimentosPagamento, gridBagConstraints);

        // Row 33; its paid counterpart pnlDespesaCartorioPaga is added much later but takes row
        // 32, directly above this one.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 33;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlDespesaCartorioRecebida, gridBagConstraints);

        // Row 34, the last of the unbroken run from row 14; rows 35 to 38 are filled by the add
        // calls that follow this one.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 34;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlDespesasBancariasEmbutidosPagos, gridBagConstraints);

        // Row 39, second to last. The next four add calls fill rows 35 to 38 in a different order
        // from their rows: pnlValorAdicionalPago 35, pnlPlanoIRPagamento 36, pnlPlanoIRRecebimento
        // 37, pnlValorAdicionalRecebido 38.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 39;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlDespesasBancariasEmbutidosRecebidos, gridBagConstraints);

        // Row 38, directly above pnlDespesasBancariasEmbutidosRecebidos at row 39.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 38;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlValorAdicionalRecebido, gridBagConstraints);

        // Row 35, directly below pnlDespesasBancariasEmbutidosPagos at row 34.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 35;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlValorAdicionalPago, gridBagConstraints);

        // Row 37, between pnlPlanoIRPagamento at row 36 and pnlValorAdicionalRecebido at row 38.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 37;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlPlanoIRRecebimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 36;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlPlanoIRPagamento, gridBagConstraints);

        // Row 9, between pnlDespesasBancariasRecebidasCnab at row 8 and pnlDespesasBancariasPagas
        // at row 10, even though it is added after the row-10 entry.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlDespesasBancariasPagasCnab, gridBagConstraints);

        // Row 8, directly below pnlMultasPagas at row 7, making it the first of the four
        // DespesasBancarias rows 8 to 11.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlDespesasBancariasRecebidasCnab, gridBagConstraints);

        // Row 32, the slot between pnlAbatimentosPagamento at row 31 and
        // pnlDespesaCartorioRecebida at row 33.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 32;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlDespesaCartorioPaga, gridBagConstraints);

        // Row 40, the bottom of the column.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 40;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // These are the only nonzero weights in the panel. With every weight at zero,
        // GridBagLayout centers the whole block when the panel is larger than its content; giving
        // this cell the spare width and height instead keeps all rows above packed against the
        // top-left corner, and the anchor keeps this frame at the top-left of its own enlarged
        // cell.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlCartaoCredito, gridBagConstraints);

    }

    /**
     * The body is empty, so an action event delivered to this panel changes nothing.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

    }

    /**
     * Empty body; gaining focus triggers no behavior here.
     */
    @Override
    public void focusGained(FocusEvent e) {

    }

    /**
     * Empty body; losing focus triggers no behavior here.
     */
    @Override
    public void focusLost(FocusEvent e) {

    }

    /**
     * Gives each frame its caption through getLblCustom and, for 35 of the 39 frames, the DAO from
     * DAOFactory.getInstance().getDAOPlanoConta(), asking the factory separately for every frame.
     * Every getter result is dereferenced without a null check, so this depends on initComponents
     * having run. The order of the blocks here has no effect on screen position, which comes only
     * from gridy.
     */
    private void initFields() {
        // Each block binds the DAO first and then sets the caption. Captions do not always match
        // field names, for example pnlDescontosConcebidos is captioned Descontos Concedidos, so
        // search by caption text when tracing a field from the screen.
        getPnlJurosRecebidos().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlJurosRecebidos().getLblCustom().setText("Juros Recebidos");

        getPnlJurosPagos().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlJurosPagos().getLblCustom().setText("Juros Pagos");

        getPnlDescontosConcebidos().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlDescontosConcebidos().getLblCustom().setText("Descontos Concedidos");

        getPnlDescontosRecebidos().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlDescontosRecebidos().getLblCustom().setText("Descontos Recebidos");

        getPnlAtualizacaoMonetariaRecebidas().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlAtualizacaoMonetariaRecebidas().getLblCustom().setText("Atualizacões Monetárias Recebidas");

        getPnlAtualizacaoMonetariaPagas().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlAtualizacaoMonetariaPagas().getLblCustom().setText("Atualizacões Monetárias pagas");

        getPnlMultasRecebidas().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlMultasRecebidas().getLblCustom().setText("Multas Recebidas");

        // pnlMultasPagas receives only its caption; setBaseDAO is not called for it in this
        // method.
        getPnlMultasPagas().getLblCustom().setText("Multas Pagas");

        getPnlDespesasBancariasRecebidas().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlDespesasBancariasRecebidas().getLblCustom().setText("Despesas Bancarias Recebidas");

        getPnlDespesasBancariasPagas().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlDespesasBancariasPagas().getLblCustom().setText("Despesas Bancarias Pagas");
        
        // The two Cnab entries are set up here, between the plain DespesasBancarias entries and
        // the Pis entries; on screen they occupy rows 8 and 9.
        getPnlDespesasBancariasRecebidasCnab().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlDespesasBancariasRecebidasCnab().getLblCustom().setText("Despesas Bancarias Recebidas Cnab");

        getPnlDespesasBancariasPagasCnab().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlDespesasBancariasPagasCnab().getLblCustom().setText("Despesas Bancarias Pagas Cnab");

        getPnlPisRecebidas().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlPisRecebidas().getLblCustom().setText("Pis Recebidos");

        getPnlPisPagas().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlPisPagas().getLblCustom().setText("Pis Pagos");

        getPnlCofinsRecebidos().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlCofinsRecebidos().getLblCustom().setText("COFINS Recebidos");

        getPnlCofinsPagos().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlCofinsPagos().getLblCustom().setText("COFINS Pagos");

        getPnlContribuicaoSocialRecebidos().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlContribuicaoSocialRecebidos().getLblCustom().setText("CONTRIBUIÇÃO SOCIAL Recebidas");

        getPnlContribuicaoSocialPagos().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlContribuicaoSocialPagos().getLblCustom().setText("CONTRIBUIÇÃO SOCIAL Pagos");

        getPnlMultasEmbutidasRecebidas().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlMultasEmbutidasRecebidas().getLblCustom().setText("Multas Embutidas Recebidas");

        getPnlMultasEmbutidasPagas().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlMultasEmbutidasPagas().getLblCustom().setText("Multas Embutidas Pagas");

        getPnlJurosEmbutidosRecebidos().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlJurosEmbutidosRecebidos().getLblCustom().setText("Juros Embutidos Recebidos");

        getPnlJurosEmbutidosPagos().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlJurosEmbutidosPagos().getLblCustom().setText("Juros Embutidos Pagos");

        getPnlDescontosEmbutidosRecebidos().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlDescontosEmbutidosRecebidos().getLblCustom().setText("Descontos Embutidos Recebidos");

        getPnlDescontosEmbutidosPagos().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlDescontosEmbutidosPagos().getLblCustom().setText("Descontos Embutidos Pagos");

        getPnlAntecipacaoRecebidas().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlAntecipacaoRecebidas().getLblCustom().setText("Antecipacao Recebidas");

        getPnlAntecipacaoPagas().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlAntecipacaoPagas().getLblCustom().setText("Antecipacao Pagas");

        getPnlIofRecebimento().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlIofRecebimento().getLblCustom().setText("IOF Recebimento");

        getPnlIofPagamento().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlIofPagamento().getLblCustom().setText("IOF Pagamento");

        getPnlAbatimentosRecebimento().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlAbatimentosRecebimento().getLblCustom().setText("Abatimento Recebimento");

        getPnlAbatimentosPagamento().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlAbatimentosPagamento().getLblCustom().setText("Abatimento Pagamento");

        getPnlDespesaCartorioRecebida().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlDespesaCartorioRecebida().getLblCustom().setText("Despesas com Cartório Recebidas");

        getPnlDespesaCartorioPaga().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlDespesaCartorioPaga().getLblCustom().setText("Despesas com Cartório Pagas");

        getPnlDespesasBancariasEmbutidosPagos().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlDespesasBancariasEmbutidosPagos().getLblCustom().setText("Despesas Bancarias Embutidos Pagos");

        getPnlDespesasBancariasEmbutidosRecebidos().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlDespesasBancariasEmbutidosRecebidos().getLblCustom().setText("Despesas Bancarias Embutidos Recebidos");

        getPnlValorAdicionalPago().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlValorAdicionalPago().getLblCustom().setText("Valor Adicional Pago");

        getPnlValorAdicionalRecebido().setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        getPnlValorAdicionalRecebido().getLblCustom().setText("Valor Adicional Recebido");

        // These two IR frames and pnlCartaoCredito below receive only captions; setBaseDAO is not
        // called for any of the three in this method.
        getPnlPlanoIRPagamento().getLblCustom().setText("Valor IR Pagamento");
        getPnlPlanoIRRecebimento().getLblCustom().setText("Valor IR Recebimento");

        // Caption for the row-40 entry, the one that carries the layout weights.
        getPnlCartaoCredito().getLblCustom().setText("Valor Cartão de Crédito");
    }

    /**
     * Row-37 frame captioned Valor IR Recebimento, the same instance shown on screen.
     */
    public PlanoContaSearchFrame getPnlPlanoIRRecebimento() {
        return pnlPlanoIRRecebimento;
    }

    /**
     * Row-36 frame captioned Valor IR Pagamento, the same instance shown on screen.
     */
    public PlanoContaSearchFrame getPnlPlanoIRPagamento() {
        return pnlPlanoIRPagamento;
    }

    /**
     * Returns the live row-0 frame captioned Juros Recebidos, so anything a caller does to it is
     * visible in the panel.
     */
    public PlanoContaSearchFrame getPnlJurosRecebidos() {
        return pnlJurosRecebidos;
    }

    /**
     * Only reassigns the field. The frame added in initComponents stays on screen, so afterwards
     * the getter returns an instance that is not displayed and lacks the DAO and caption from
     * initFields; passing null makes later getter calls return null. The other setters below
     * behave the same way.
     */
    public void setPnlJurosRecebidos(PlanoContaSearchFrame pnlJurosRecebidos) {
        this.pnlJurosRecebidos = pnlJurosRecebidos;
    }

    /**
     * Row-1 frame captioned Juros Pagos.
     */
    public PlanoContaSearchFrame getPnlJurosPagos() {
        return pnlJurosPagos;
    }

    /**
     * Field-only reassignment; the row-1 frame on screen is unaffected.
     */
    public void setPnlJurosPagos(PlanoContaSearchFrame pnlJurosPagos) {
        this.pnlJurosPagos = pnlJurosPagos;
    }

    /**
     * Row-2 frame, captioned Descontos Concedidos.
     */
    public PlanoContaSearchFrame getPnlDescontosConcebidos() {
        return pnlDescontosConcebidos;
    }

    /**
     * Field-only reassignment; the row-2 frame on screen is unaffected.
     */
    public void setPnlDescontosConcebidos(PlanoContaSearchFrame pnlDescontosConcebidos) {
        this.pnlDescontosConcebidos = pnlDescontosConcebidos;
    }

    /**
     * Row-3 frame captioned Descontos Recebidos.
     */
    public PlanoContaSearchFrame getPnlDescontosRecebidos() {
        return pnlDescontosRecebidos;
    }

    public void setPnlDescontosRecebidos(PlanoContaSearchFrame pnlDescontosRecebidos) {
        this.pnlDescontosRecebidos = pnlDescontosRecebidos;
    }

    /**
     * Row-4 frame captioned Atualizacões Monetárias Recebidas.
     */
    public PlanoContaSearchFrame getPnlAtualizacaoMonetariaRecebidas() {
        return pnlAtualizacaoMonetariaRecebidas;
    }

    public void setPnlAtualizacaoMonetariaRecebidas(PlanoContaSearchFrame pnlAtualizacaoMonetariaRecebidas) {
        this.pnlAtualizacaoMonetariaRecebidas = pnlAtualizacaoMonetariaRecebidas;
    }

    /**
     * Row-5 frame captioned Atualizacões Monetárias pagas.
     */
    public PlanoContaSearchFrame getPnlAtualizacaoMonetariaPagas() {
        return pnlAtualizacaoMonetariaPagas;
    }

    public void setPnlAtualizacaoMonetariaPagas(PlanoContaSearchFrame pnlAtualizacaoMonetariaPagas) {
        this.pnlAtualizacaoMonetariaPagas = pnlAtualizacaoMonetariaPagas;
    }

    /**
     * Row-6 frame captioned Multas Recebidas.
     */
    public PlanoContaSearchFrame getPnlMultasRecebidas() {
        return pnlMultasRecebidas;
    }

    public void setPnlMultasRecebidas(PlanoContaSearchFrame pnlMultasRecebidas) {
        this.pnlMultasRecebidas = pnlMultasRecebidas;
    }

    /**
     * Row-7 frame captioned Multas Pagas, one of the four frames without a DAO set in initFields.
     */
    public PlanoContaSearchFrame getPnlMultasPagas() {
        return pnlMultasPagas;
    }

    /**
     * Field-only reassignment; a replacement frame gets neither caption nor DAO from this class.
     */
    public void setPnlMultasPagas(PlanoContaSearchFrame pnlMultasPagas) {
        this.pnlMultasPagas = pnlMultasPagas;
    }

    /**
     * Row-11 frame captioned Despesas Bancarias Recebidas.
     */
    public PlanoContaSearchFrame getPnlDespesasBancariasRecebidas() {
        return pnlDespesasBancariasRecebidas;
    }

    public void setPnlDespesasBancariasRecebidas(PlanoContaSearchFrame pnlDespesasBancariasRecebidas) {
        this.pnlDespesasBancariasRecebidas = pnlDespesasBancariasRecebidas;
    }

    /**
     * Row-10 frame captioned Despesas Bancarias Pagas.
     */
    public PlanoContaSearchFrame getPnlDespesasBancariasPagas() {
        return pnlDespesasBancariasPagas;
    }

    public void setPnlDespesasBancariasPagas(PlanoContaSearchFrame pnlDespesasBancariasPagas) {
        this.pnlDespesasBancariasPagas = pnlDespesasBancariasPagas;
    }

    /**
     * Row-14 frame captioned Pis Recebidos, the first row after the empty rows 12 and 13.
     */
    public PlanoContaSearchFrame getPnlPisRecebidas() {
        return pnlPisRecebidas;
    }

    public void setPnlPisRecebidas(PlanoContaSearchFrame pnlPisRecebidas) {
        this.pnlPisRecebidas = pnlPisRecebidas;
    }

    /**
     * Row-15 frame captioned Pis Pagos.
     */
    public PlanoContaSearchFrame getPnlPisPagas() {
        return pnlPisPagas;
    }

    public void setPnlPisPagas(PlanoContaSearchFrame pnlPisPagas) {
        this.pnlPisPagas = pnlPisPagas;
    }

    /**
     * Row-16 frame captioned COFINS Recebidos.
     */
    public PlanoContaSearchFrame getPnlCofinsRecebidos() {
        return pnlCofinsRecebidos;
    }

    public void setPnlCofinsRecebidos(PlanoContaSearchFrame pnlCofinsRecebidos) {
        this.pnlCofinsRecebidos = pnlCofinsRecebidos;
    }

    /**
     * Row-17 frame captioned COFINS Pagos.
     */
    public PlanoContaSearchFrame getPnlCofinsPagos() {
        return pnlCofinsPagos;
    }

    public void setPnlCofinsPagos(PlanoContaSearchFrame pnlCofinsPagos) {
        this.pnlCofinsPagos = pnlCofinsPagos;
    }

    /**
     * Row-18 frame captioned CONTRIBUIÇÃO SOCIAL Recebidas.
     */
    public PlanoContaSearchFrame getPnlContribuicaoSocialRecebidos() {
        return pnlContribuicaoSocialRecebidos;
    }

    public void setPnlContribuicaoSocialRecebidos(PlanoContaSearchFrame pnlContribuicaoSocialRecebidos) {
        this.pnlContribuicaoSocialRecebidos = pnlContribuicaoSocialRecebidos;
    }

    /**
     * Row-19 frame captioned CONTRIBUIÇÃO SOCIAL Pagos.
     */
    public PlanoContaSearchFrame getPnlContribuicaoSocialPagos() {
        return pnlContribuicaoSocialPagos;
    }

    public void setPnlContribuicaoSocialPagos(PlanoContaSearchFrame pnlContribuicaoSocialPagos) {
        this.pnlContribuicaoSocialPagos = pnlContribuicaoSocialPagos;
    }

    /**
     * Row-20 frame captioned Multas Embutidas Recebidas.
     */
    public PlanoContaSearchFrame getPnlMultasEmbutidasRecebidas() {
        return pnlMultasEmbutidasRecebidas;
    }

    public void setPnlMultasEmbutidasRecebidas(PlanoContaSearchFrame pnlMultasEmbutidasRecebidas) {
        this.pnlMultasEmbutidasRecebidas = pnlMultasEmbutidasRecebidas;
    }

    /**
     * Row-21 frame captioned Multas Embutidas Pagas.
     */
    public PlanoContaSearchFrame getPnlMultasEmbutidasPagas() {
        return pnlMultasEmbutidasPagas;
    }

    public void setPnlMultasEmbutidasPagas(PlanoContaSearchFrame pnlMultasEmbutidasPagas) {
        this.pnlMultasEmbutidasPagas = pnlMultasEmbutidasPagas;
    }

    /**
     * Row-22 frame captioned Juros Embutidos Recebidos.
     */
    public PlanoContaSearchFrame getPnlJurosEmbutidosRecebidos() {
        return pnlJurosEmbutidosRecebidos;
    }

    public void setPnlJurosEmbutidosRecebidos(PlanoContaSearchFrame pnlJurosEmbutidosRecebidos) {
        this.pnlJurosEmbutidosRecebidos = pnlJurosEmbutidosRecebidos;
    }

    /**
     * Row-23 frame captioned Juros Embutidos Pagos.
     */
    public PlanoContaSearchFrame getPnlJurosEmbutidosPagos() {
        return pnlJurosEmbutidosPagos;
    }

    public void setPnlJurosEmbutidosPagos(PlanoContaSearchFrame pnlJurosEmbutidosPagos) {
        this.pnlJurosEmbutidosPagos = pnlJurosEmbutidosPagos;
    }

    /**
     * Row-24 frame captioned Descontos Embutidos Recebidos.
     */
    public PlanoContaSearchFrame getPnlDescontosEmbutidosRecebidos() {
        return pnlDescontosEmbutidosRecebidos;
    }

    public void setPnlDescontosEmbutidosRecebidos(PlanoContaSearchFrame pnlDescontosEmbutidosRecebidos) {
        this.pnlDescontosEmbutidosRecebidos = pnlDescontosEmbutidosRecebidos;
    }

    /**
     * Row-25 frame captioned Descontos Embutidos Pagos.
     */
    public PlanoContaSearchFrame getPnlDescontosEmbutidosPagos() {
        return pnlDescontosEmbutidosPagos;
    }

    public void setPnlDescontosEmbutidosPagos(PlanoContaSearchFrame pnlDescontosEmbutidosPagos) {
        this.pnlDescontosEmbutidosPagos = pnlDescontosEmbutidosPagos;
    }

    /**
     * Row-26 frame captioned Antecipacao Recebidas.
     */
    public PlanoContaSearchFrame getPnlAntecipacaoRecebidas() {
        return pnlAntecipacaoRecebidas;
    }

    public void setPnlAntecipacaoRecebidas(PlanoContaSearchFrame pnlAntecipacaoRecebidas) {
        this.pnlAntecipacaoRecebidas = pnlAntecipacaoRecebidas;
    }

    /**
     * Row-27 frame captioned Antecipacao Pagas.
     */
    public PlanoContaSearchFrame getPnlAntecipacaoPagas() {
        return pnlAntecipacaoPagas;
    }

    public void setPnlAntecipacaoPagas(PlanoContaSearchFrame pnlAntecipacaoPagas) {
        this.pnlAntecipacaoPagas = pnlAntecipacaoPagas;
    }

    /**
     * Row-28 frame captioned IOF Recebimento.
     */
    public PlanoContaSearchFrame getPnlIofRecebimento() {
        return pnlIofRecebimento;
    }

    public void setPnlIofRecebimento(PlanoContaSearchFrame pnlIofRecebimento) {
        this.pnlIofRecebimento = pnlIofRecebimento;
    }

    /**
     * Row-29 frame captioned IOF Pagamento.
     */
    public PlanoContaSearchFrame getPnlIofPagamento() {
        return pnlIofPagamento;
    }

    public void setPnlIofPagamento(PlanoContaSearchFrame pnlIofPagamento) {
        this.pnlIofPagamento = pnlIofPagamento;
    }

    /**
     * Row-30 frame captioned Abatimento Recebimento.
     */
    public PlanoContaSearchFrame getPnlAbatimentosRecebimento() {
        return pnlAbatimentosRecebimento;
    }

    public void setPnlAbatimentosRecebimento(PlanoContaSearchFrame pnlAbatimentosRecebimento) {
        this.pnlAbatimentosRecebimento = pnlAbatimentosRecebimento;
    }

    /**
     * Row-31 frame captioned Abatimento Pagamento.
     */
    public PlanoContaSearchFrame getPnlAbatimentosPagamento() {
        return pnlAbatimentosPagamento;
    }

    public void setPnlAbatimentosPagamento(PlanoContaSearchFrame pnlAbatimentosPagamento) {
        this.pnlAbatimentosPagamento = pnlAbatimentosPagamento;
    }

    /**
     * Row-33 frame captioned Despesas com Cartório Recebidas.
     */
    public PlanoContaSearchFrame getPnlDespesaCartorioRecebida() {
        return pnlDespesaCartorioRecebida;
    }

    /**
     * Field-only reassignment; the parameter name differs from the field, but it is this
     * received-side field that changes.
     */
    public void setPnlDespesaCartorioRecebida(PlanoContaSearchFrame pnlDespesaCartorio) {
        this.pnlDespesaCartorioRecebida = pnlDespesaCartorio;
    }

    /**
     * Row-32 frame captioned Despesas com Cartório Pagas.
     */
    public PlanoContaSearchFrame getPnlDespesaCartorioPaga() {
        return pnlDespesaCartorioPaga;
    }

    /**
     * Field-only reassignment of the paid-side field, using the same parameter name as the setter
     * above.
     */
    public void setPnlDespesaCartorioPaga(PlanoContaSearchFrame pnlDespesaCartorio) {
        this.pnlDespesaCartorioPaga = pnlDespesaCartorio;
    }

    /**
     * Row-34 frame captioned Despesas Bancarias Embutidos Pagos.
     */
    public PlanoContaSearchFrame getPnlDespesasBancariasEmbutidosPagos() {
        return pnlDespesasBancariasEmbutidosPagos;
    }

    public void setPnlDespesasBancariasEmbutidosPagos(PlanoContaSearchFrame pnlDespesasBancariasEmbutidosPagos) {
        this.pnlDespesasBancariasEmbutidosPagos = pnlDespesasBancariasEmbutidosPagos;
    }

    /**
     * Row-39 frame captioned Despesas Bancarias Embutidos Recebidos, five rows below its paid
     * counterpart.
     */
    public PlanoContaSearchFrame getPnlDespesasBancariasEmbutidosRecebidos() {
        return pnlDespesasBancariasEmbutidosRecebidos;
    }

    public void setPnlDespesasBancariasEmbutidosRecebidos(PlanoContaSearchFrame pnlDespesasBancariasEmbutidosRecebidos) {
        this.pnlDespesasBancariasEmbutidosRecebidos = pnlDespesasBancariasEmbutidosRecebidos;
    }

    /**
     * Row-35 frame captioned Valor Adicional Pago.
     */
    public PlanoContaSearchFrame getPnlValorAdicionalPago() {
        return pnlValorAdicionalPago;
    }

    public void setPnlValorAdicionalPago(PlanoContaSearchFrame pnlValorAdicionalPago) {
        this.pnlValorAdicionalPago = pnlValorAdicionalPago;
    }

    /**
     * Row-38 frame captioned Valor Adicional Recebido.
     */
    public PlanoContaSearchFrame getPnlValorAdicionalRecebido() {
        return pnlValorAdicionalRecebido;
    }

    public void setPnlValorAdicionalRecebido(PlanoContaSearchFrame pnlValorAdicionalRecebido) {
        this.pnlValorAdicionalRecebido = pnlValorAdicionalRecebido;
    }

    /**
     * Row-9 frame captioned Despesas Bancarias Pagas Cnab.
     */
    public PlanoContaSearchFrame getPnlDespesasBancariasPagasCnab() {
        return pnlDespesasBancariasPagasCnab;
    }

    public void setPnlDespesasBancariasPagasCnab(PlanoContaSearchFrame pnlDespesasBancariasPagasCnab) {
        this.pnlDespesasBancariasPagasCnab = pnlDespesasBancariasPagasCnab;
    }

    /**
     * Row-8 frame captioned Despesas Bancarias Recebidas Cnab.
     */
    public PlanoContaSearchFrame getPnlDespesasBancariasRecebidasCnab() {
        return pnlDespesasBancariasRecebidasCnab;
    }

    public void setPnlDespesasBancariasRecebidasCnab(PlanoContaSearchFrame pnlDespesasBancariasRecebidasCnab) {
        this.pnlDespesasBancariasRecebidasCnab = pnlDespesasBancariasRecebidasCnab;
    }

    /**
     * Row-40 frame captioned Valor Cartão de Crédito; it has no DAO set in initFields and holds
     * the panel's only layout weights.
     */
    public PlanoContaSearchFrame getPnlCartaoCredito() {
        return pnlCartaoCredito;
    }

    /**
     * Field-only reassignment; the weighted row-40 frame stays in the layout, so the bottom
     * padding behavior does not move to a replacement frame.
     */
    public void setPnlCartaoCredito(PlanoContaSearchFrame pnlCartaoCredito) {
        this.pnlCartaoCredito = pnlCartaoCredito;
    }
}
