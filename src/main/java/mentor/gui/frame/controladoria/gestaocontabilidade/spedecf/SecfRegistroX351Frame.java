/*
 * Shows one record of type SecfDemonstrativoResultadoImpostosPagos in a Swing form and edits it: a
 * read-only identifier and fourteen decimal amounts, each amount with a label above it. The
 * constructor builds the grid layout first and then wires the toolbar and the focus listeners.
 * Those wiring calls need the components to exist already. The record lives in the inherited
 * currentObject field. currentObjectToScreen copies it into the text fields, and
 * screenToCurrentObject builds a fresh record from the fields and stores that back into
 * currentObject. The base panel's save and load flow gets its data access object from getDAO,
 * through the shared DAOFactory singleton.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfDemonstrativoResultadoImpostosPagos;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Editing panel plugged into the BasePanel lifecycle. It implements FocusListener so that it can
 * register itself on each amount field, and it implements the sub-resource controller interface so
 * that it can be used as a child panel.
 */
public class SecfRegistroX351Frame extends BasePanel implements ContatoControllerSubResourceInterface, FocusListener {

    /**
     * Logger bound to the runtime class, so that subclasses log under their own name.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Reference to the X340 panel, set from outside through the setter; this class only stores and
     * returns it.
     */
    private SecfRegistroX340Frame secfRegistroX340Frame;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoButtonGroup groupCondicaoPessoa;
    private ContatoButtonGroup groupConsolidacao;
    private ContatoButtonGroup groupMotivo;
    private ContatoButtonGroup groupProspeccao;
    /**
     * Toolbar with the basic record buttons. It is built with this panel in initComponents and
     * bound to it again through setBasePanel in initFields.
     */
    private ContatoToolbarItens toolbarItensBasicButtons1;
    /**
     * Holds the record's identifier; initComponents makes it read-only, so it only shows values
     * loaded from the record.
     */
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtVrImpostoPago;
    private ContatoDoubleTextField txtVrImpostoPagoReal;
    private ContatoDoubleTextField txtVrImpostoRendimentoPago;
    private ContatoDoubleTextField txtVrImpostoRendimentoPagoReal;
    private ContatoDoubleTextField txtVrImpostoRetidoBrasil;
    private ContatoDoubleTextField txtVrImpostoRetidoExterior;
    private ContatoDoubleTextField txtVrImpostoRetidoExteriorReal;
    private ContatoDoubleTextField txtVrIsencaoPetroleo;
    private ContatoDoubleTextField txtVrIsencaoPetroleoReal;
    private ContatoDoubleTextField txtVrResultInvPropria;
    private ContatoDoubleTextField txtVrResultInvPropriaReal;
    private ContatoDoubleTextField txtVrResultadoNegativo;
    private ContatoDoubleTextField txtVrResultadoPositivo;
    private ContatoDoubleTextField txtVrResultadoPostivoReal;
    /**
     * initComponents must run before initFields, because initFields dereferences the toolbar and
     * text fields that initComponents creates; reversing the calls would throw a
     * NullPointerException.
     */
    public SecfRegistroX351Frame() {
        initComponents();
        initFields();
    }

    /**
     * Public and not guarded, so calling it a second time would add this panel as a focus listener
     * on each field again, and every focus event would then reach the handlers twice.
     */
    public void initFields() {
        // Ties the toolbar's buttons to this panel so that their actions drive this panel's new,
        // save and delete lifecycle methods.
        toolbarItensBasicButtons1.setBasePanel(this);
        // All fourteen amount fields share this single listener. The identifier field is not
        // registered, as it cannot be edited.
        txtVrResultInvPropria.addFocusListener(this);
        txtVrResultInvPropriaReal.addFocusListener(this);
        txtVrIsencaoPetroleo.addFocusListener(this);
        txtVrIsencaoPetroleoReal.addFocusListener(this);
        txtVrResultadoNegativo.addFocusListener(this);
        txtVrResultadoPositivo.addFocusListener(this);
        txtVrResultadoPostivoReal.addFocusListener(this);
        txtVrImpostoPago.addFocusListener(this);
        txtVrImpostoPagoReal.addFocusListener(this);
        txtVrImpostoRendimentoPago.addFocusListener(this);
        txtVrImpostoRendimentoPagoReal.addFocusListener(this);
        txtVrImpostoRetidoExterior.addFocusListener(this);
        txtVrImpostoRetidoExteriorReal.addFocusListener(this);
        txtVrImpostoRetidoBrasil.addFocusListener(this);
    }

    /**
     * Creates every component and places it in a single-column GridBagLayout. Grid rows, not the
     * order of add calls, decide where things appear. For example, contatoLabel18 and
     * txtVrResultInvPropria are added last but sit at rows 4 and 5, above contatoLabel1 at row 6.
     * Row 3 is left empty, which leaves a gap under the identifier.
     */
    private void initComponents() {

        // These four button groups are created here but receive no buttons in this class.
        groupCondicaoPessoa = new ContatoButtonGroup();
        groupMotivo = new ContatoButtonGroup();
        groupProspeccao = new ContatoButtonGroup();
        groupConsolidacao = new ContatoButtonGroup();
        // Passing this panel at construction lets the toolbar reach it before initFields calls
        // setBasePanel.
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        txtVrResultInvPropriaReal = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        txtVrIsencaoPetroleo = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        txtVrIsencaoPetroleoReal = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtVrResultadoNegativo = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();
        txtVrResultadoPositivo = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        txtVrResultadoPostivoReal = new ContatoDoubleTextField();
        contatoLabel8 = new ContatoLabel();
        txtVrImpostoPago = new ContatoDoubleTextField();
        contatoLabel9 = new ContatoLabel();
        txtVrImpostoPagoReal = new ContatoDoubleTextField();
        contatoLabel10 = new ContatoLabel();
        txtVrImpostoRendimentoPago = new ContatoDoubleTextField();
        contatoLabel11 = new ContatoLabel();
        txtVrImpostoRendimentoPagoReal = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        txtVrImpostoRetidoExterior = new ContatoDoubleTextField();
        contatoLabel13 = new ContatoLabel();
        txtVrImpostoRetidoExteriorReal = new ContatoDoubleTextField();
        txtVrImpostoRetidoBrasil = new ContatoDoubleTextField();
        contatoLabel17 = new ContatoLabel();
        contatoLabel18 = new ContatoLabel();
        txtVrResultInvPropria = new ContatoDoubleTextField();

        // One GridBagLayout for the whole panel; each add call below uses a new constraints object
        // so that settings from the previous component do not carry over.
        setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        // The toolbar fills row 0 across 23 columns, and weightx 1.0 lets that column take any
        // extra horizontal width, so the form stays pinned to the left.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        // Labels span 14 columns and fields span 8, so long labels can run wider than the fields
        // beneath them without changing the fields' columns.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // Read-only because the identifier is only ever shown, never typed; screenToCurrentObject
        // still reads it back so that the record keeps its identity.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // Each amount follows the same pattern: a label with a 5-pixel top inset on an even row,
        // then its field with no top inset on the next odd row. This keeps each label close to its
        // field and puts space between pairs.
        contatoLabel1.setText("Resultado (positivo ou negativo) da Própria Investida em Reais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // Minimum and preferred sizes are both 120 by 18, so GridBagLayout keeps the field that
        // size instead of shrinking it to fit its text.
        txtVrResultInvPropriaReal.setMinimumSize(new Dimension(120, 18));
        txtVrResultInvPropriaReal.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtVrResultInvPropriaReal, gridBagConstraints);

        contatoLabel3.setText("Resultado da Investida em Operações que Gozem de Isenção Relacionada à Prospecção e Exploração de  Petróleo e Gás");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        txtVrIsencaoPetroleo.setMinimumSize(new Dimension(120, 18));
        txtVrIsencaoPetroleo.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtVrIsencaoPetroleo, gridBagConstraints);

        contatoLabel4.setText("Resultado da Investida em Operações que Gozem de Isenção Relacionada à Prospecção e Exploração de  Petróleo e Gás em Reais (R$)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        txtVrIsencaoPetroleoReal.setMinimumSize(new Dimension(120, 18));
        txtVrIsencaoPetroleoReal.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtVrIsencaoPetroleoReal, gridBagConstraints);

        // Only the accumulated negative result has no matching field in reais; the other result
        // and tax amounts come in pairs, one in the domicile currency and one in reais.
        contatoLabel5.setText("Resultado Negativo Acumulado de Anos Anteriores");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        txtVrResultadoNegativo.setMinimumSize(new Dimension(120, 18));
        txtVrResultadoNegativo.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtVrResultadoNegativo, gridBagConstraints);

        contatoLabel6.setText("Resultado  Positivo  a  Tributar:  Resultado  positivo  a  tributar  na  moeda  do  país  de  domicílio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        txtVrResultadoPositivo.setMinimumSize(new Dimension(120, 18));
        txtVrResultadoPositivo.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtVrResultadoPositivo, gridBagConstraints);

        contatoLabel7.setText("Resultado Positivo a Tributar em Reais (R$)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        txtVrResultadoPostivoReal.setMinimumSize(new Dimension(120, 18));
        txtVrResultadoPostivoReal.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtVrResultadoPostivoReal, gridBagConstraints);

        contatoLabel8.setText("Imposto  Pago:  Imposto  incidente  sobre  o  lucro  distribuído  no  país  de  domicílio  na  moeda  do  país  de  domicílio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        txtVrImpostoPago.setMinimumSize(new Dimension(120, 18));
        txtVrImpostoPago.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtVrImpostoPago, gridBagConstraints);

        contatoLabel9.setText("Imposto Pago em Reais (R$):  Imposto incidente sobre o lucro distribuído no país de domicílio em reais  (R$)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel9, gridBagConstraints);

        txtVrImpostoPagoReal.setMinimumSize(new Dimension(120, 18));
        txtVrImpostoPagoReal.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtVrImpostoPagoReal, gridBagConstraints);

        contatoLabel10.setText("Imposto  Pago  no  Exterior  Sobre  Rendimentos  Recebidos  na  Moeda  do  País  de  Domicílio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel10, gridBagConstraints);

        txtVrImpostoRendimentoPago.setMinimumSize(new Dimension(120, 18));
        txtVrImpostoRendimentoPago.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtVrImpostoRendimentoPago, gridBagConstraints);

        contatoLabel11.setText("Imposto Pago no  Exterior Sobre Rendimentos Recebidos  em  Reais  (R$)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel11, gridBagConstraints);

        txtVrImpostoRendimentoPagoReal.setMinimumSize(new Dimension(120, 18));
        txtVrImpostoRendimentoPagoReal.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtVrImpostoRendimentoPagoReal, gridBagConstraints);

        contatoLabel12.setText("Imposto  Retido  na  Fonte  no  Exterior:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel12, gridBagConstraints);

        txtVrImpostoRetidoExterior.setMinimumSize(new Dimension(120, 18));
        txtVrImpostoRetidoExterior.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtVrImpostoRetidoExterior, gridBagConstraints);

        contatoLabel13.setText("Imposto  Retido  na  Fonte  no  Exterior  em  Reais:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel13, gridBagConstraints);

        txtVrImpostoRetidoExteriorReal.setMinimumSize(new Dimension(120, 18));
        txtVrImpostoRetidoExteriorReal.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtVrImpostoRetidoExteriorReal, gridBagConstraints);

        // This is the last field, at row 31. weighty 1.0 gives it all extra vertical space, and
        // with the FIRST_LINE_START anchor the whole form stays at the top of the panel instead of
        // being centred vertically.
        txtVrImpostoRetidoBrasil.setMinimumSize(new Dimension(120, 18));
        txtVrImpostoRetidoBrasil.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtVrImpostoRetidoBrasil, gridBagConstraints);

        // Added after its field, but gridy 30 still places this label directly above the field at
        // row 31.
        contatoLabel17.setText("Imposto Retido na Fonte no Brasil:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel17, gridBagConstraints);

        // Label for the first amount at row 4, above the field at row 5; that field also receives
        // the first focus.
        contatoLabel18.setText("Resultado  (positivo  ou  negativo)  da  Própria  Investida  em  Moeda  do  País  de  Domicílio.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel18, gridBagConstraints);

        txtVrResultInvPropria.setMinimumSize(new Dimension(120, 18));
        txtVrResultInvPropria.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtVrResultInvPropria, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (this.currentObject != null) {
            SecfDemonstrativoResultadoImpostosPagos vo = (SecfDemonstrativoResultadoImpostosPagos) this.currentObject;

            // The identifier field is only written when the record has one. For a record without
            // an identifier, the field keeps its previous content instead of being cleared.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // The fourteen amounts are copied one by one with no checks, in the same order as the
            // setters in screenToCurrentObject. Any field added later must be mapped in both
            // methods to round-trip.
            txtVrResultInvPropria.setDouble(vo.getValorResultadoInvProprio());
            txtVrResultInvPropriaReal.setDouble(vo.getValorResultadoInvProprioReal());
            txtVrIsencaoPetroleo.setDouble(vo.getValorIsencaoPetroleo());
            txtVrIsencaoPetroleoReal.setDouble(vo.getValorIsencaoPetroleoReal());
            txtVrResultadoNegativo.setDouble(vo.getValorResultadoNegativoAcumulado());
            txtVrResultadoPositivo.setDouble(vo.getValorResultadoPositivoTributado());
            txtVrResultadoPostivoReal.setDouble(vo.getValorResultadoPostivoTributadoReal());
            txtVrImpostoPago.setDouble(vo.getValorImpostoPago());
            txtVrImpostoPagoReal.setDouble(vo.getValorImpostoPagoReal());
            txtVrImpostoRendimentoPago.setDouble(vo.getValorImpostoPagoRendimento());
            txtVrImpostoRendimentoPagoReal.setDouble(vo.getValorImpostoPagoRendimentoReal());
            txtVrImpostoRetidoExterior.setDouble(vo.getValorImpostoRetidoExterior());
            txtVrImpostoRetidoExteriorReal.setDouble(vo.getValorImpostoRetidoExteriorReal());
            txtVrImpostoRetidoBrasil.setDouble(vo.getValorImpostoRetidoBrasil());
        }
    }

    @Override
    public void screenToCurrentObject() {
        SecfDemonstrativoResultadoImpostosPagos vo = new SecfDemonstrativoResultadoImpostosPagos();

        // Only a positive identifier is copied; null, 0 or negative leaves the new record without
        // one. For example, getLong returning 0 skips the setter, and getLong returning 42 sets
        // identifier 42. getLong is called up to three times, which works as long as the field's
        // value does not change between the calls.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // Each amount is read straight from its field into the matching setter; this method does
        // no rounding or range checks.
        vo.setValorResultadoInvProprio(txtVrResultInvPropria.getDouble());
        vo.setValorResultadoInvProprioReal(txtVrResultInvPropriaReal.getDouble());
        vo.setValorIsencaoPetroleo(txtVrIsencaoPetroleo.getDouble());
        vo.setValorIsencaoPetroleoReal(txtVrIsencaoPetroleoReal.getDouble());
        vo.setValorResultadoNegativoAcumulado(txtVrResultadoNegativo.getDouble());
        vo.setValorResultadoPositivoTributado(txtVrResultadoPositivo.getDouble());
        vo.setValorResultadoPostivoTributadoReal(txtVrResultadoPostivoReal.getDouble());
        vo.setValorImpostoPago(txtVrImpostoPago.getDouble());
        vo.setValorImpostoPagoReal(txtVrImpostoPagoReal.getDouble());
        vo.setValorImpostoPagoRendimento(txtVrImpostoRendimentoPago.getDouble());
        vo.setValorImpostoPagoRendimentoReal(txtVrImpostoRendimentoPagoReal.getDouble());
        vo.setValorImpostoRetidoExterior(txtVrImpostoRetidoExterior.getDouble());
        vo.setValorImpostoRetidoExteriorReal(txtVrImpostoRetidoExteriorReal.getDouble());
        vo.setValorImpostoRetidoBrasil(txtVrImpostoRetidoBrasil.getDouble());
        // Replacing currentObject here is how the base panel sees the edited values when it goes
        // on to validate or save.
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOSecfDemonstrativoResultadoImpostosPagos();
    }

    @Override
    public void getFirstFocus() {
        txtVrResultInvPropria.requestFocus();
    }

    @Override
    public void focusGained(FocusEvent arg0) {
    }

    @Override
    public void focusLost(FocusEvent arg0) {
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    @Override
    public boolean isValidBeforeSave() {
        SecfDemonstrativoResultadoImpostosPagos vo = (SecfDemonstrativoResultadoImpostosPagos) this.currentObject;

        return isValidBeforeSave(vo);
    }

    /**
     * Returns true for any argument, including null, so this panel's own check never stops a save.
     */
    public boolean isValidBeforeSave(SecfDemonstrativoResultadoImpostosPagos vo) {

        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
    }

    /**
     * Returns the X340 panel reference stored through the setter, or null if the setter was never
     * called.
     */
    public SecfRegistroX340Frame getSecfRegistroX340Frame() {
        return secfRegistroX340Frame;
    }

    /**
     * Stores the X340 panel reference with no null check; a later call replaces the earlier value.
     */
    public void setSecfRegistroX340Frame(SecfRegistroX340Frame secfRegistroX340Frame) {
        this.secfRegistroX340Frame = secfRegistroX340Frame;
    }
}
