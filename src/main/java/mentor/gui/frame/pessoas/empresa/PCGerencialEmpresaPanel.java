/*
 * Builds a Swing panel that stacks forty PlanoContaGerencialSearchFrame pickers in one column, one
 * per entry, with captions such as "Juros Recebidos", "COFINS Pagos" or "GNRE". The constructor
 * runs initComponents and then initFields. initComponents creates every picker and gives it a
 * fixed grid row. initFields sets each picker's caption and, for 37 of them, passes the plano
 * conta gerencial DAO plus a filter that limits lookups to records whose "ativo" attribute equals
 * the SIM value. The panel keeps no values of its own: other code reaches each picker, and
 * whatever it holds, through the public getter and setter pairs.
 */
package mentor.gui.frame.pessoas.empresa;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;

import mentorcore.finder.BaseFilter;

/**
 * The only state of this panel is the forty picker fields declared at the end. There is no
 * separate model object, so anything a caller reads or fills goes through the getters straight to
 * the components on screen.
 */
public class PCGerencialEmpresaPanel extends javax.swing.JPanel implements ActionListener, FocusListener {

    private static final TLogger logger = TLogger.get(PCGerencialEmpresaPanel.class);

    /**
     * The two calls must stay in this order. initFields calls methods on every picker through its
     * getter, so running it before initComponents has assigned the fields would throw a
     * NullPointerException on its first statement.
     */
    public PCGerencialEmpresaPanel() {
        initComponents();
        initFields();
    }

    /**
     * Creates all forty pickers first and only then adds them, each with its own constraints
     * object. Screen position comes from gridy, not from the order of the add calls. That is why
     * several pickers are added out of sequence further down. Rows 0 to 39 are each used exactly
     * once, and the picker in row 39 is the only one that absorbs spare space. Two pickers given
     * the same gridy would overlap in the same cell.
     */
    private void initComponents() {

        // Each field gets its own instance. A Swing component can have only one parent, so if one
        // instance were shared between two fields, the second add call would simply move it and
        // leave one row empty.
        pnlJurosRecebidosGerencial = new PlanoContaGerencialSearchFrame();
        pnlJurosPagosGerencial = new PlanoContaGerencialSearchFrame();
        pnlDescontosConcebidosGerencial = new PlanoContaGerencialSearchFrame();
        pnlDescontosRecebidosGerencial = new PlanoContaGerencialSearchFrame();
        pnlAtualizacaoMonetariaRecebidasGerencial = new PlanoContaGerencialSearchFrame();
        pnlAtualizacaoMonetariaPagasGerencial = new PlanoContaGerencialSearchFrame();
        pnlMultasRecebidasGerencial = new PlanoContaGerencialSearchFrame();
        pnlMultasPagasGerencial = new PlanoContaGerencialSearchFrame();
        pnlDespesasBancariasRecebidasGerencial = new PlanoContaGerencialSearchFrame();
        pnlDespesasBancariasPagasGerencial = new PlanoContaGerencialSearchFrame();
        pnlPisRecebidasGerencial = new PlanoContaGerencialSearchFrame();
        pnlPisPagasGerencial = new PlanoContaGerencialSearchFrame();
        pnlCofinsRecebidosGerencial = new PlanoContaGerencialSearchFrame();
        pnlCofinsPagosGerencial = new PlanoContaGerencialSearchFrame();
        pnlContribuicaoSocialRecebidosGerencial = new PlanoContaGerencialSearchFrame();
        pnlContribuicaoSocialPagosGerencial = new PlanoContaGerencialSearchFrame();
        pnlGnre = new PlanoContaGerencialSearchFrame();
        pnlIofRecebimento = new PlanoContaGerencialSearchFrame();
        pnlIofPagamento = new PlanoContaGerencialSearchFrame();
        pnlAbatimentosRecebimento = new PlanoContaGerencialSearchFrame();
        pnlAbatimentosPagamento = new PlanoContaGerencialSearchFrame();
        pnlDespesaCartorioRec = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialJurosEmbutidosPagos = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialJurosEmbutidosRec = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialMultaEmbutidaPag = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialMultaEmbutidaRec = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialDescontoNaoDestacado = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialFreteNaoDestacado = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialSeguroNaoDestacado = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialDespAcessNaoDestacado = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialDespesasBancariasEmbutidosPag = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialDespesasBancariasEmbutidosRec = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialValorAddRecebido = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialValorAddPAgo = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialValorIRRec = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialValorIRPag = new PlanoContaGerencialSearchFrame();
        pnlDespesasBancariasPagasGerencialCnab = new PlanoContaGerencialSearchFrame();
        pnlDespesasBancariasRecebidasGerencialCnab = new PlanoContaGerencialSearchFrame();
        pnlDespesaCartorioPag = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialCartaoCredito = new PlanoContaGerencialSearchFrame();

        // With autoscrolls on, dragging past the edge scrolls the panel's contents, but only when
        // the panel sits inside a component that supports scrolling, such as a JViewport.
        setAutoscrolls(true);
        // Minimum and preferred size are both fixed at 640 by 1518 pixels, so an enclosing layout
        // or viewport reserves the full height instead of asking the layout manager.
        // getPreferredSize now returns this stored value rather than a computed one. If rows are
        // added or removed, this height has to be changed by hand.
        setMinimumSize(new java.awt.Dimension(640, 1518));
        setPreferredSize(new java.awt.Dimension(640, 1518));
        // GridBagLayout puts each child in the cell named by gridx and gridy. Columns and rows
        // that hold no component get zero size, so leaving column 0 empty costs no horizontal
        // space; every picker uses gridx 1.
        setLayout(new java.awt.GridBagLayout());

        // The first picker is the only one with a top inset. Its 3 pixels keep row 0 off the
        // panel's upper edge. Every later row is built with a fresh GridBagConstraints, whose
        // insets default to zero.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // All pickers start at column 1 and span four columns. Nothing else occupies columns 2 to
        // 4, so the span has no visible effect today. Using the same gridx and gridwidth
        // everywhere keeps every picker on one left edge if another component is ever placed
        // beside them.
        gridBagConstraints.gridwidth = 4;
        // The column is as wide as the widest picker. NORTHWEST keeps a narrower picker at the
        // top-left of its cell instead of centring it, so all captions line up on the left.
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlJurosRecebidosGerencial, gridBagConstraints);

        // A new constraints object is built for each picker. GridBagLayout copies the constraints
        // when add is called, so reusing one would also work. A fresh object, though, guarantees
        // that the top inset set above, or the weights used for row 39, cannot leak into the rows
        // in between.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlJurosPagosGerencial, gridBagConstraints);

        // Rows 2 and 3 hold the discount pair, the one captioned "Descontos Concedidos" above the
        // one captioned "Descontos Recebidos".
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlDescontosConcebidosGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlDescontosRecebidosGerencial, gridBagConstraints);

        // Rows 4 to 7 continue the received-then-paid pattern: the two monetary update pickers
        // first, then the two multas pickers.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlAtualizacaoMonetariaRecebidasGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlAtualizacaoMonetariaPagasGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlMultasRecebidasGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlMultasPagasGerencial, gridBagConstraints);

        //Despesas Bancárias
        gridBagConstraints = new java.awt.GridBagConstraints();
        // The plain bank charge pickers start at row 10, not 8. Rows 8 and 9 belong to the two
        // Cnab pickers added near the end of this method, so on screen the Cnab pair sits directly
        // above this pair.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlDespesasBancariasRecebidasGerencial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlDespesasBancariasPagasGerencial, gridBagConstraints);
        // Fim 
        //Inicio PIS/COFINS
        gridBagConstraints = new java.awt.GridBagConstraints();
        // Rows 12 to 17 hold the PIS, COFINS and contribuição social pickers as three
        // received/paid pairs. Here the row order matches the creation order.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlPisRecebidasGerencial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlPisPagasGerencial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlCofinsRecebidosGerencial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlCofinsPagosGerencial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlContribuicaoSocialRecebidosGerencial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlContribuicaoSocialPagosGerencial, gridBagConstraints);
        //Fim PIS/COFINS

        gridBagConstraints = new java.awt.GridBagConstraints();
        // Row 18 holds the single GNRE picker, which has no received/paid twin. The IOF pair
        // follows in rows 19 and 20 and the abatimentos pair in rows 21 and 22.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlGnre, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlIofRecebimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlIofPagamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlAbatimentosRecebimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlAbatimentosPagamento, gridBagConstraints);

        // The received cartório picker takes row 24. The paid one is added much later with gridy
        // 23, so on screen paid appears above received, the reverse of the order in which they are
        // created and configured.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlDespesaCartorioRec, gridBagConstraints);

        // Rows 25 to 28 list paid before received for both embedded pairs, juros embutidos and
        // then multa embutida. This is the opposite of the received-first order used in rows 0 to
        // 22.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlContaGerencialJurosEmbutidosPagos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlContaGerencialJurosEmbutidosRec, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlContaGerencialMultaEmbutidaPag, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlContaGerencialMultaEmbutidaRec, gridBagConstraints);

        // Rows 29 to 32 hold the four não destacado pickers: desconto, frete, seguro and despesa
        // acessória. None of them has a paid/received split.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlContaGerencialDescontoNaoDestacado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlContaGerencialFreteNaoDestacado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlContaGerencialSeguroNaoDestacado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 32;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlContaGerencialDespAcessNaoDestacado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 33;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlContaGerencialDespesasBancariasEmbutidosPag, gridBagConstraints);

        // This received picker is added right after its paid twin in row 33, but it goes to row
        // 38. Rows 34 to 37 are filled by the next four add calls, which arrive in the order 37,
        // 34, 36, 35. From row 33 down the screen therefore shows: embedded bank charges paid,
        // valor adicional pago, IR pago, IR recebido, valor adicional recebido, embedded bank
        // charges received.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 38;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlContaGerencialDespesasBancariasEmbutidosRec, gridBagConstraints);

        // The received valor adicional picker goes to row 37, three rows below its paid twin in
        // row 34, with the IR pair between them.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 37;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlContaGerencialValorAddRecebido, gridBagConstraints);

        // Row 34 is directly under the paid embedded bank charges in row 33.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 34;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlContaGerencialValorAddPAgo, gridBagConstraints);

        // Received IR goes to row 36, one below the paid IR picker, which is added after it with
        // gridy 35.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 36;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlContaGerencialValorIRRec, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 35;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlContaGerencialValorIRPag, gridBagConstraints);

        // Row 9 is the paid Cnab picker. Although both Cnab pickers are added after the row 38
        // picker, GridBagLayout orders by gridy alone, so they appear right after the multas pair
        // in rows 6 and 7. Moving these add calls elsewhere would not change the screen.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlDespesasBancariasPagasGerencialCnab, gridBagConstraints);

        // The received Cnab picker takes row 8, above its paid twin. This keeps the
        // received-before-paid order of the neighbouring bank charge pair in rows 10 and 11.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlDespesasBancariasRecebidasGerencialCnab, gridBagConstraints);

        // Row 23 is the gap left between the last abatimentos row (22) and the received cartório
        // row (24), so the paid cartório picker fills it.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlDespesaCartorioPag, gridBagConstraints);

        // The credit card picker is the last row, 39, and the only component with non-zero
        // weights.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 39;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // When the panel is larger than the grid needs, GridBagLayout hands all spare width and
        // height to the weighted cell. If every weight were zero, the whole column of pickers
        // would be centred in the panel. With the weight on the bottom row and NORTHWEST
        // anchoring, the pickers stay packed at the top-left and the spare space collects around
        // this last cell. A picker added below row 39 should take these weights over; otherwise it
        // would be pushed down past the stretched row to the bottom edge.
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        add(pnlContaGerencialCartaoCredito, gridBagConstraints);

    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Runs after initComponents, once every field holds a picker. For each of 37 pickers it calls
     * setBaseDAO with the plano conta gerencial DAO and a one-element filter list, then sets the
     * text of the picker's custom label. The statements follow their own order, not the row order.
     * Their order has no effect on layout, which gridy already fixed.
     */
    private void initFields() {
        // The BaseFilter is built from the plain string "ativo", EQUAL, and the value of
        // EnumConstantsMentorSimNao.SIM, so every search on this picker is restricted to records
        // whose ativo attribute equals that value. The attribute name is only a string and is not
        // checked at compile time. DAOFactory.getInstance() and a new BaseFilter are created again
        // on every such line, so each picker receives its own filter object.
        getPnlJurosRecebidosGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        // Captions are literals and do not always mirror the field names. For example,
        // pnlDescontosConcebidosGerencial below is captioned "Descontos Concedidos".
        getPnlJurosRecebidosGerencial().getLblCustom().setText("Juros Recebidos");

        getPnlJurosPagosGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlJurosPagosGerencial().getLblCustom().setText("Juros Pagos");

        getPnlDescontosConcebidosGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlDescontosConcebidosGerencial().getLblCustom().setText("Descontos Concedidos");

        getPnlDescontosRecebidosGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlDescontosRecebidosGerencial().getLblCustom().setText("Descontos Recebidos");

        // The monetary update pair gets captions in the plural, "Recebidas" and "Pagas". Changing
        // a caption string here changes only the label text, not the row or the filter.
        getPnlAtualizacaoMonetariaRecebidasGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlAtualizacaoMonetariaRecebidasGerencial().getLblCustom().setText("Atualizações Monetarias Recebidas");

        getPnlAtualizacaoMonetariaPagasGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlAtualizacaoMonetariaPagasGerencial().getLblCustom().setText("Atualizações Monetarias Pagas");

        getPnlMultasRecebidasGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlMultasRecebidasGerencial().getLblCustom().setText("Multas Recebidas");

        getPnlMultasPagasGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlMultasPagasGerencial().getLblCustom().setText("Multas Pagas");

        getPnlDespesasBancariasRecebidasGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlDespesasBancariasRecebidasGerencial().getLblCustom().setText("Despesas Bancarias Recebidas");

        getPnlDespesasBancariasPagasGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlDespesasBancariasPagasGerencial().getLblCustom().setText("Despesas Bancarias Pagas");

        // The Cnab pair is configured after the plain bank charge pair, although it is shown above
        // it in rows 8 and 9.
        getPnlDespesasBancariasRecebidasGerencialCnab().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlDespesasBancariasRecebidasGerencialCnab().getLblCustom().setText("Despesas Bancarias Recebidas Cnab");

        getPnlDespesasBancariasPagasGerencialCnab().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlDespesasBancariasPagasGerencialCnab().getLblCustom().setText("Despesas Bancarias Pagas Cnab");

        getPnlPisRecebidasGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlPisRecebidasGerencial().getLblCustom().setText("Pis Recebidos");

        getPnlPisPagasGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlPisPagasGerencial().getLblCustom().setText("Pis Pagos");

        getPnlCofinsRecebidosGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlCofinsRecebidosGerencial().getLblCustom().setText("COFINS Recebidos");

        getPnlCofinsPagosGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlCofinsPagosGerencial().getLblCustom().setText("COFINS Pagos");

        getPnlContribuicaoSocialRecebidosGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlContribuicaoSocialRecebidosGerencial().getLblCustom().setText("CONTRIBUIÇÃO SOCIAL Recebidas");

        getPnlContribuicaoSocialPagosGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlContribuicaoSocialPagosGerencial().getLblCustom().setText("CONTRIBUIÇÃO SOCIAL Pagos");

        // The GNRE picker uses the same DAO and ativo filter as the paired entries around it.
        getPnlGnre().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlGnre().getLblCustom().setText("GNRE");

        getPnlIofRecebimento().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlIofRecebimento().getLblCustom().setText("IOF Recebimento");

        getPnlIofPagamento().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlIofPagamento().getLblCustom().setText("IOF Pagamento");

        getPnlAbatimentosRecebimento().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlAbatimentosRecebimento().getLblCustom().setText("Abatimentos de Recebimento");

        getPnlAbatimentosPagamento().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlAbatimentosPagamento().getLblCustom().setText("Abatimentos de Pagamento");

        // The received cartório picker is configured before the paid one, yet it appears one row
        // lower, in row 24.
        getPnlDespesaCartorioRec().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlDespesaCartorioRec().getLblCustom().setText("Despesas com Cartório Recebidas");

        getPnlDespesaCartorioPag().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlDespesaCartorioPag().getLblCustom().setText("Despesas com Cartório Pagas");

        getPnlContaGerencialJurosEmbutidosPagos().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlContaGerencialJurosEmbutidosPagos().getLblCustom().setText("Juros Embutidos Pagos");

        getPnlContaGerencialJurosEmbutidosRec().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlContaGerencialJurosEmbutidosRec().getLblCustom().setText("Juros Embutidos Recebidos");

        getPnlContaGerencialMultaEmbutidaPag().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlContaGerencialMultaEmbutidaPag().getLblCustom().setText("Multa Embutida Paga");

        getPnlContaGerencialMultaEmbutidaRec().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlContaGerencialMultaEmbutidaRec().getLblCustom().setText("Multa Embutida Recebida");

        getPnlContaGerencialDescontoNaoDestacado().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlContaGerencialDescontoNaoDestacado().getLblCustom().setText("Desconto Não Destacado");

        getPnlContaGerencialFreteNaoDestacado().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlContaGerencialFreteNaoDestacado().getLblCustom().setText("Frete Não Destacado");

        getPnlContaGerencialSeguroNaoDestacado().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlContaGerencialSeguroNaoDestacado().getLblCustom().setText("Seguro Não Destacado");

        getPnlContaGerencialDespAcessNaoDestacado().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlContaGerencialDespAcessNaoDestacado().getLblCustom().setText("Desp. Acessoria Não Destacado");

        getPnlContaGerencialDespesasBancariasEmbutidosPag().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlContaGerencialDespesasBancariasEmbutidosPag().getLblCustom().setText("Desp. Bancarias Embutida Paga");

        getPnlContaGerencialDespesasBancariasEmbutidosRec().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlContaGerencialDespesasBancariasEmbutidosRec().getLblCustom().setText("Desp. Bancarias Embutida Recebidos");

        // The paid valor adicional picker is configured before the received one, matching their
        // rows 34 and 37.
        getPnlContaGerencialValorAddPAgo().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlContaGerencialValorAddPAgo().getLblCustom().setText("Valor Adicional Pago");

        getPnlContaGerencialValorAddRecebido().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        getPnlContaGerencialValorAddRecebido().getLblCustom().setText("Valor Adicional Recebido");

        // The two IR pickers, and the credit card picker below, receive only a caption in this
        // method. Unlike the 37 entries above, no setBaseDAO call and no ativo filter is made for
        // them here.
        getPnlContaGerencialValorIRPag().getLblCustom().setText("Valor IR Pag");
        getPnlContaGerencialValorIRRec().getLblCustom().setText("Valor IR Rec");

        // Caption for the picker in row 39, the one that carries the layout weight.
        getPnlContaGerencialCartaoCredito().getLblCustom().setText("Valor Cartão de Crédito");
    }

    /**
     * Each getter returns the field itself, which is the very component on screen, so a caller
     * acts directly on the displayed picker. This one returns the picker captioned "Valor IR Pag"
     * in row 35.
     */
    public PlanoContaGerencialSearchFrame getPnlContaGerencialValorIRPag() {
        return pnlContaGerencialValorIRPag;
    }

    /**
     * Returns the picker captioned "Valor IR Rec" in row 36, one of the three that initFields only
     * labels.
     */
    public PlanoContaGerencialSearchFrame getPnlContaGerencialValorIRRec() {
        return pnlContaGerencialValorIRRec;
    }

    /**
     * Returns the picker in row 0, the only row with a top inset.
     */
    public PlanoContaGerencialSearchFrame getPnlJurosRecebidosGerencial() {
        return pnlJurosRecebidosGerencial;
    }

    /**
     * A setter only reassigns the field. The component added in initComponents stays in the
     * layout, and the new instance gets no DAO, filter or caption from initFields. After the call,
     * the getter returns an object that is not on screen unless the caller adds and configures it.
     */
    public void setPnlJurosRecebidosGerencial(PlanoContaGerencialSearchFrame pnlJurosRecebidosGerencial) {
        this.pnlJurosRecebidosGerencial = pnlJurosRecebidosGerencial;
    }

    /**
     * Returns the picker captioned "Juros Pagos" in row 1.
     */
    public PlanoContaGerencialSearchFrame getPnlJurosPagosGerencial() {
        return pnlJurosPagosGerencial;
    }

    public void setPnlJurosPagosGerencial(PlanoContaGerencialSearchFrame pnlJurosPagosGerencial) {
        this.pnlJurosPagosGerencial = pnlJurosPagosGerencial;
    }

    /**
     * Returns the picker captioned "Descontos Concedidos" in row 2.
     */
    public PlanoContaGerencialSearchFrame getPnlDescontosConcebidosGerencial() {
        return pnlDescontosConcebidosGerencial;
    }

    public void setPnlDescontosConcebidosGerencial(PlanoContaGerencialSearchFrame pnlDescontosConcebidosGerencial) {
        this.pnlDescontosConcebidosGerencial = pnlDescontosConcebidosGerencial;
    }

    public PlanoContaGerencialSearchFrame getPnlDescontosRecebidosGerencial() {
        return pnlDescontosRecebidosGerencial;
    }

    public void setPnlDescontosRecebidosGerencial(PlanoContaGerencialSearchFrame pnlDescontosRecebidosGerencial) {
        this.pnlDescontosRecebidosGerencial = pnlDescontosRecebidosGerencial;
    }

    public PlanoContaGerencialSearchFrame getPnlAtualizacaoMonetariaRecebidasGerencial() {
        return pnlAtualizacaoMonetariaRecebidasGerencial;
    }

    public void setPnlAtualizacaoMonetariaRecebidasGerencial(PlanoContaGerencialSearchFrame pnlAtualizacaoMonetariaRecebidasGerencial) {
        this.pnlAtualizacaoMonetariaRecebidasGerencial = pnlAtualizacaoMonetariaRecebidasGerencial;
    }

    public PlanoContaGerencialSearchFrame getPnlAtualizacaoMonetariaPagasGerencial() {
        return pnlAtualizacaoMonetariaPagasGerencial;
    }

    public void setPnlAtualizacaoMonetariaPagasGerencial(PlanoContaGerencialSearchFrame pnlAtualizacaoMonetariaPagasGerencial) {
        this.pnlAtualizacaoMonetariaPagasGerencial = pnlAtualizacaoMonetariaPagasGerencial;
    }

    /**
     * Returns the picker captioned "Multas Recebidas" in row 6. The Cnab pair follows directly
     * after this pair.
     */
    public PlanoContaGerencialSearchFrame getPnlMultasRecebidasGerencial() {
        return pnlMultasRecebidasGerencial;
    }

    public void setPnlMultasRecebidasGerencial(PlanoContaGerencialSearchFrame pnlMultasRecebidasGerencial) {
        this.pnlMultasRecebidasGerencial = pnlMultasRecebidasGerencial;
    }

    public PlanoContaGerencialSearchFrame getPnlMultasPagasGerencial() {
        return pnlMultasPagasGerencial;
    }

    public void setPnlMultasPagasGerencial(PlanoContaGerencialSearchFrame pnlMultasPagasGerencial) {
        this.pnlMultasPagasGerencial = pnlMultasPagasGerencial;
    }

    /**
     * Returns the picker captioned "Despesas Bancarias Recebidas" in row 10, which is not the same
     * picker as the Cnab one in row 8.
     */
    public PlanoContaGerencialSearchFrame getPnlDespesasBancariasRecebidasGerencial() {
        return pnlDespesasBancariasRecebidasGerencial;
    }

    public void setPnlDespesasBancariasRecebidasGerencial(PlanoContaGerencialSearchFrame pnlDespesasBancariasRecebidasGerencial) {
        this.pnlDespesasBancariasRecebidasGerencial = pnlDespesasBancariasRecebidasGerencial;
    }

    public PlanoContaGerencialSearchFrame getPnlDespesasBancariasPagasGerencial() {
        return pnlDespesasBancariasPagasGerencial;
    }

    public void setPnlDespesasBancariasPagasGerencial(PlanoContaGerencialSearchFrame pnlDespesasBancariasPagasGerencial) {
        this.pnlDespesasBancariasPagasGerencial = pnlDespesasBancariasPagasGerencial;
    }

    /**
     * Returns the picker captioned "Pis Recebidos" in row 12.
     */
    public PlanoContaGerencialSearchFrame getPnlPisRecebidasGerencial() {
        return pnlPisRecebidasGerencial;
    }

    public void setPnlPisRecebidasGerencial(PlanoContaGerencialSearchFrame pnlPisRecebidasGerencial) {
        this.pnlPisRecebidasGerencial = pnlPisRecebidasGerencial;
    }

    public PlanoContaGerencialSearchFrame getPnlPisPagasGerencial() {
        return pnlPisPagasGerencial;
    }

    public void setPnlPisPagasGerencial(PlanoContaGerencialSearchFrame pnlPisPagasGerencial) {
        this.pnlPisPagasGerencial = pnlPisPagasGerencial;
    }

    public PlanoContaGerencialSearchFrame getPnlCofinsRecebidosGerencial() {
        return pnlCofinsRecebidosGerencial;
    }

    public void setPnlCofinsRecebidosGerencial(PlanoContaGerencialSearchFrame pnlCofinsRecebidosGerencial) {
        this.pnlCofinsRecebidosGerencial = pnlCofinsRecebidosGerencial;
    }

    public PlanoContaGerencialSearchFrame getPnlCofinsPagosGerencial() {
        return pnlCofinsPagosGerencial;
    }

    public void setPnlCofinsPagosGerencial(PlanoContaGerencialSearchFrame pnlCofinsPagosGerencial) {
        this.pnlCofinsPagosGerencial = pnlCofinsPagosGerencial;
    }

    /**
     * Returns the picker captioned "CONTRIBUIÇÃO SOCIAL Recebidas" in row 16.
     */
    public PlanoContaGerencialSearchFrame getPnlContribuicaoSocialRecebidosGerencial() {
        return pnlContribuicaoSocialRecebidosGerencial;
    }

    public void setPnlContribuicaoSocialRecebidosGerencial(PlanoContaGerencialSearchFrame pnlContribuicaoSocialRecebidosGerencial) {
        this.pnlContribuicaoSocialRecebidosGerencial = pnlContribuicaoSocialRecebidosGerencial;
    }

    public PlanoContaGerencialSearchFrame getPnlContribuicaoSocialPagosGerencial() {
        return pnlContribuicaoSocialPagosGerencial;
    }

    public void setPnlContribuicaoSocialPagosGerencial(PlanoContaGerencialSearchFrame pnlContribuicaoSocialPagosGerencial) {
        this.pnlContribuicaoSocialPagosGerencial = pnlContribuicaoSocialPagosGerencial;
    }

    /**
     * Returns the single GNRE picker in row 18. The value is null only if null was passed to the
     * setter below, since initComponents assigns every field.
     */
    public PlanoContaGerencialSearchFrame getPnlGnre() {
        return pnlGnre;
    }

    public void setPnlGnre(PlanoContaGerencialSearchFrame pnlGnre) {
        this.pnlGnre = pnlGnre;
    }

    /**
     * Returns the picker captioned "IOF Recebimento" in row 19.
     */
    public PlanoContaGerencialSearchFrame getPnlIofRecebimento() {
        return pnlIofRecebimento;
    }

    public void setPnlIofRecebimento(PlanoContaGerencialSearchFrame pnlIofRecebimento) {
        this.pnlIofRecebimento = pnlIofRecebimento;
    }

    public PlanoContaGerencialSearchFrame getPnlIofPagamento() {
        return pnlIofPagamento;
    }

    public void setPnlIofPagamento(PlanoContaGerencialSearchFrame pnlIofPagamento) {
        this.pnlIofPagamento = pnlIofPagamento;
    }

    /**
     * Returns the picker captioned "Abatimentos de Recebimento" in row 21.
     */
    public PlanoContaGerencialSearchFrame getPnlAbatimentosRecebimento() {
        return pnlAbatimentosRecebimento;
    }

    public void setPnlAbatimentosRecebimento(PlanoContaGerencialSearchFrame pnlAbatimentosRecebimento) {
        this.pnlAbatimentosRecebimento = pnlAbatimentosRecebimento;
    }

    public PlanoContaGerencialSearchFrame getPnlAbatimentosPagamento() {
        return pnlAbatimentosPagamento;
    }

    public void setPnlAbatimentosPagamento(PlanoContaGerencialSearchFrame pnlAbatimentosPagamento) {
        this.pnlAbatimentosPagamento = pnlAbatimentosPagamento;
    }

    /**
     * Returns the received cartório picker in row 24, which sits below its paid twin.
     */
    public PlanoContaGerencialSearchFrame getPnlDespesaCartorioRec() {
        return pnlDespesaCartorioRec;
    }

    /**
     * The parameter name pnlDespesaCartorio is the same as in the paid-cartório setter below. Each
     * setter writes only its own field, so the two cannot overwrite each other.
     */
    public void setPnlDespesaCartorioRec(PlanoContaGerencialSearchFrame pnlDespesaCartorio) {
        this.pnlDespesaCartorioRec = pnlDespesaCartorio;
    }

    /**
     * Returns the paid cartório picker in row 23.
     */
    public PlanoContaGerencialSearchFrame getPnlDespesaCartorioPag() {
        return pnlDespesaCartorioPag;
    }

    public void setPnlDespesaCartorioPag(PlanoContaGerencialSearchFrame pnlDespesaCartorio) {
        this.pnlDespesaCartorioPag = pnlDespesaCartorio;
    }

    /**
     * Returns the picker captioned "Juros Embutidos Pagos" in row 25, which comes before its
     * received twin.
     */
    public PlanoContaGerencialSearchFrame getPnlContaGerencialJurosEmbutidosPagos() {
        return pnlContaGerencialJurosEmbutidosPagos;
    }

    public void setPnlContaGerencialJurosEmbutidosPagos(PlanoContaGerencialSearchFrame pnlContaGerencialJurosEmbutidosPagos) {
        this.pnlContaGerencialJurosEmbutidosPagos = pnlContaGerencialJurosEmbutidosPagos;
    }

    public PlanoContaGerencialSearchFrame getPnlContaGerencialJurosEmbutidosRec() {
        return pnlContaGerencialJurosEmbutidosRec;
    }

    public void setPnlContaGerencialJurosEmbutidosRec(PlanoContaGerencialSearchFrame pnlContaGerencialJurosEmbutidosRec) {
        this.pnlContaGerencialJurosEmbutidosRec = pnlContaGerencialJurosEmbutidosRec;
    }

    public PlanoContaGerencialSearchFrame getPnlContaGerencialMultaEmbutidaPag() {
        return pnlContaGerencialMultaEmbutidaPag;
    }

    public void setPnlContaGerencialMultaEmbutidaPag(PlanoContaGerencialSearchFrame pnlContaGerencialMultaEmbutidaPag) {
        this.pnlContaGerencialMultaEmbutidaPag = pnlContaGerencialMultaEmbutidaPag;
    }

    public PlanoContaGerencialSearchFrame getPnlContaGerencialMultaEmbutidaRec() {
        return pnlContaGerencialMultaEmbutidaRec;
    }

    public void setPnlContaGerencialMultaEmbutidaRec(PlanoContaGerencialSearchFrame pnlContaGerencialMultaEmbutidaRec) {
        this.pnlContaGerencialMultaEmbutidaRec = pnlContaGerencialMultaEmbutidaRec;
    }

    /**
     * Returns the picker captioned "Desconto Não Destacado" in row 29.
     */
    public PlanoContaGerencialSearchFrame getPnlContaGerencialDescontoNaoDestacado() {
        return pnlContaGerencialDescontoNaoDestacado;
    }

    public void setPnlContaGerencialDescontoNaoDestacado(PlanoContaGerencialSearchFrame pnlContaGerencialDescontoNaoDestacado) {
        this.pnlContaGerencialDescontoNaoDestacado = pnlContaGerencialDescontoNaoDestacado;
    }

    public PlanoContaGerencialSearchFrame getPnlContaGerencialDespAcessNaoDestacado() {
        return pnlContaGerencialDespAcessNaoDestacado;
    }

    public void setPnlContaGerencialDespAcessNaoDestacado(PlanoContaGerencialSearchFrame pnlContaGerencialDespAcessNaoDestacado) {
        this.pnlContaGerencialDespAcessNaoDestacado = pnlContaGerencialDespAcessNaoDestacado;
    }

    /**
     * Returns the picker captioned "Frete Não Destacado" in row 30.
     */
    public PlanoContaGerencialSearchFrame getPnlContaGerencialFreteNaoDestacado() {
        return pnlContaGerencialFreteNaoDestacado;
    }

    public void setPnlContaGerencialFreteNaoDestacado(PlanoContaGerencialSearchFrame pnlContaGerencialFreteNaoDestacado) {
        this.pnlContaGerencialFreteNaoDestacado = pnlContaGerencialFreteNaoDestacado;
    }

    public PlanoContaGerencialSearchFrame getPnlContaGerencialSeguroNaoDestacado() {
        return pnlContaGerencialSeguroNaoDestacado;
    }

    public void setPnlContaGerencialSeguroNaoDestacado(PlanoContaGerencialSearchFrame pnlContaGerencialSeguroNaoDestacado) {
        this.pnlContaGerencialSeguroNaoDestacado = pnlContaGerencialSeguroNaoDestacado;
    }

    /**
     * Returns the picker captioned "Desp. Bancarias Embutida Paga" in row 33.
     */
    public PlanoContaGerencialSearchFrame getPnlContaGerencialDespesasBancariasEmbutidosPag() {
        return pnlContaGerencialDespesasBancariasEmbutidosPag;
    }

    public void setPnlContaGerencialDespesasBancariasEmbutidosPag(PlanoContaGerencialSearchFrame pnlContaGerencialDespesasBancariasEmbutidosPag) {
        this.pnlContaGerencialDespesasBancariasEmbutidosPag = pnlContaGerencialDespesasBancariasEmbutidosPag;
    }

    /**
     * Returns the picker captioned "Desp. Bancarias Embutida Recebidos" in row 38, five rows below
     * its paid twin.
     */
    public PlanoContaGerencialSearchFrame getPnlContaGerencialDespesasBancariasEmbutidosRec() {
        return pnlContaGerencialDespesasBancariasEmbutidosRec;
    }

    public void setPnlContaGerencialDespesasBancariasEmbutidosRec(PlanoContaGerencialSearchFrame pnlContaGerencialDespesasBancariasEmbutidosRec) {
        this.pnlContaGerencialDespesasBancariasEmbutidosRec = pnlContaGerencialDespesasBancariasEmbutidosRec;
    }

    /**
     * Returns the picker captioned "Valor Adicional Pago" in row 34. Callers must use the field
     * and accessor names exactly as spelled.
     */
    public PlanoContaGerencialSearchFrame getPnlContaGerencialValorAddPAgo() {
        return pnlContaGerencialValorAddPAgo;
    }

    public void setPnlContaGerencialValorAddPAgo(PlanoContaGerencialSearchFrame pnlContaGerencialValorAddPAgo) {
        this.pnlContaGerencialValorAddPAgo = pnlContaGerencialValorAddPAgo;
    }

    /**
     * Returns the picker captioned "Valor Adicional Recebido" in row 37.
     */
    public PlanoContaGerencialSearchFrame getPnlContaGerencialValorAddRecebido() {
        return pnlContaGerencialValorAddRecebido;
    }

    public void setPnlContaGerencialValorAddRecebido(PlanoContaGerencialSearchFrame pnlContaGerencialValorAddRecebido) {
        this.pnlContaGerencialValorAddRecebido = pnlContaGerencialValorAddRecebido;
    }

    /**
     * Returns the paid Cnab picker in row 9.
     */
    public PlanoContaGerencialSearchFrame getPnlDespesasBancariasPagasGerencialCnab() {
        return pnlDespesasBancariasPagasGerencialCnab;
    }

    public void setPnlDespesasBancariasPagasGerencialCnab(PlanoContaGerencialSearchFrame pnlDespesasBancariasPagasGerencialCnab) {
        this.pnlDespesasBancariasPagasGerencialCnab = pnlDespesasBancariasPagasGerencialCnab;
    }

    /**
     * Returns the received Cnab picker in row 8.
     */
    public PlanoContaGerencialSearchFrame getPnlDespesasBancariasRecebidasGerencialCnab() {
        return pnlDespesasBancariasRecebidasGerencialCnab;
    }

    public void setPnlDespesasBancariasRecebidasGerencialCnab(PlanoContaGerencialSearchFrame pnlDespesasBancariasRecebidasGerencialCnab) {
        this.pnlDespesasBancariasRecebidasGerencialCnab = pnlDespesasBancariasRecebidasGerencialCnab;
    }

    /**
     * Returns the credit card picker in row 39, which carries the layout weights and gets only a
     * caption in initFields.
     */
    public PlanoContaGerencialSearchFrame getPnlContaGerencialCartaoCredito() {
        return pnlContaGerencialCartaoCredito;
    }

    /**
     * Replacing this picker does not move the layout weight: row 39 keeps stretching the old
     * component, which stays on screen.
     */
    public void setPnlContaGerencialCartaoCredito(PlanoContaGerencialSearchFrame pnlContaGerencialCartaoCredito) {
        this.pnlContaGerencialCartaoCredito = pnlContaGerencialCartaoCredito;
    }

    /**
     * The fields are declared in alphabetical order, which differs from both the creation order
     * and the row order. Each field is assigned once in initComponents and afterwards only by its
     * setter.
     */
    private PlanoContaGerencialSearchFrame pnlAbatimentosPagamento;
    private PlanoContaGerencialSearchFrame pnlAbatimentosRecebimento;
    private PlanoContaGerencialSearchFrame pnlAtualizacaoMonetariaPagasGerencial;
    private PlanoContaGerencialSearchFrame pnlAtualizacaoMonetariaRecebidasGerencial;
    private PlanoContaGerencialSearchFrame pnlCofinsPagosGerencial;
    private PlanoContaGerencialSearchFrame pnlCofinsRecebidosGerencial;
    private PlanoContaGerencialSearchFrame pnlContaGerencialCartaoCredito;
    private PlanoContaGerencialSearchFrame pnlContaGerencialDescontoNaoDestacado;
    private PlanoContaGerencialSearchFrame pnlContaGerencialDespAcessNaoDestacado;
    private PlanoContaGerencialSearchFrame pnlContaGerencialDespesasBancariasEmbutidosPag;
    private PlanoContaGerencialSearchFrame pnlContaGerencialDespesasBancariasEmbutidosRec;
    private PlanoContaGerencialSearchFrame pnlContaGerencialFreteNaoDestacado;
    private PlanoContaGerencialSearchFrame pnlContaGerencialJurosEmbutidosPagos;
    private PlanoContaGerencialSearchFrame pnlContaGerencialJurosEmbutidosRec;
    private PlanoContaGerencialSearchFrame pnlContaGerencialMultaEmbutidaPag;
    private PlanoContaGerencialSearchFrame pnlContaGerencialMultaEmbutidaRec;
    private PlanoContaGerencialSearchFrame pnlContaGerencialSeguroNaoDestacado;
    private PlanoContaGerencialSearchFrame pnlContaGerencialValorAddPAgo;
    private PlanoContaGerencialSearchFrame pnlContaGerencialValorAddRecebido;
    private PlanoContaGerencialSearchFrame pnlContaGerencialValorIRPag;
    private PlanoContaGerencialSearchFrame pnlContaGerencialValorIRRec;
    private PlanoContaGerencialSearchFrame pnlContribuicaoSocialPagosGerencial;
    private PlanoContaGerencialSearchFrame pnlContribuicaoSocialRecebidosGerencial;
    private PlanoContaGerencialSearchFrame pnlDescontosConcebidosGerencial;
    private PlanoContaGerencialSearchFrame pnlDescontosRecebidosGerencial;
    private PlanoContaGerencialSearchFrame pnlDespesaCartorioRec;
    private PlanoContaGerencialSearchFrame pnlDespesaCartorioPag;
    private PlanoContaGerencialSearchFrame pnlDespesasBancariasPagasGerencial;
    private PlanoContaGerencialSearchFrame pnlDespesasBancariasPagasGerencialCnab;
    private PlanoContaGerencialSearchFrame pnlDespesasBancariasRecebidasGerencial;
    private PlanoContaGerencialSearchFrame pnlDespesasBancariasRecebidasGerencialCnab;
    private PlanoContaGerencialSearchFrame pnlGnre;
    private PlanoContaGerencialSearchFrame pnlIofPagamento;
    private PlanoContaGerencialSearchFrame pnlIofRecebimento;
    private PlanoContaGerencialSearchFrame pnlJurosPagosGerencial;
    private PlanoContaGerencialSearchFrame pnlJurosRecebidosGerencial;
    private PlanoContaGerencialSearchFrame pnlMultasPagasGerencial;
    private PlanoContaGerencialSearchFrame pnlMultasRecebidasGerencial;
    private PlanoContaGerencialSearchFrame pnlPisPagasGerencial;
    private PlanoContaGerencialSearchFrame pnlPisRecebidasGerencial;

}
