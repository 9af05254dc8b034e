/*
 * Edits one SecfDemonstrativoRendaAtivaPassiva record in a single-column GridBagLayout panel, with
 * a read-only identifier, six income values and a percentage. The panel copies values between its
 * fields and the inherited currentObject through currentObjectToScreen and screenToCurrentObject,
 * and getDAO returns the DAOFactory DAO for this record type. The constructor builds every
 * component before initFields runs, because initFields calls methods on the toolbar and text
 * fields that initComponents creates. A SecfRegistroX340Frame reference can be stored and read
 * back through accessors, and the rest of the panel does not read it.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfDemonstrativoRendaAtivaPassiva;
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
 * The panel is both the sub-resource controller and the focus listener, and it registers itself on
 * three of its own fields in initFields.
 */
public class SecfRegistroX355Frame extends BasePanel implements ContatoControllerSubResourceInterface, FocusListener {
    
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Stays null until setSecfRegistroX340Frame is called from outside. No other method in this
     * panel reads or changes it.
     */
    private SecfRegistroX340Frame secfRegistroX340Frame;

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoButtonGroup groupCondicaoPessoa;
    private ContatoButtonGroup groupConsolidacao;
    private ContatoButtonGroup groupMotivo;
    private ContatoButtonGroup groupProspeccao;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtPercentual;
    private ContatoDoubleTextField txtVrRendaAtiva;
    private ContatoDoubleTextField txtVrRendaAtivaReal;
    private ContatoDoubleTextField txtVrRendaPassiva;
    private ContatoDoubleTextField txtVrRendaPassivaReal;
    private ContatoDoubleTextField txtVrRendaTotal;
    private ContatoDoubleTextField txtVrRendaTotalReal;
    
    /**
     * The order matters: initFields calls methods on toolbarItensBasicButtons1 and on the text
     * fields. Those objects are null until initComponents has created them.
     */
    public SecfRegistroX355Frame() {
        initComponents();
        initFields();
    }
    
    /**
     * Binds the toolbar to this panel. It also adds this panel as a focus listener on three
     * fields: the passive income field in local currency, the passive income field in reais and
     * the total income field in reais. The other four value fields get no focus listener, so any
     * focus-driven logic added to focusGained or focusLost reaches only those three.
     */
    public void initFields() {
        toolbarItensBasicButtons1.setBasePanel(this);
        txtVrRendaPassiva.addFocusListener(this);
        txtVrRendaPassivaReal.addFocusListener(this);
        txtVrRendaTotalReal.addFocusListener(this);
    }
    
    /**
     * Screen position comes from each gridy value, not from the order of the add calls. Row 0
     * holds the toolbar and rows 1–2 the identifier. Row 3 is empty. Then come passive income in
     * local currency (4–5) and in reais (6–7), total income in local currency (8–9) and in reais
     * (10–11), active income in local currency (12–13) and in reais (14–15), and the percentage
     * (16–17). Each even row holds a label and the row below it holds that label's field.
     */
    private void initComponents() {
        
        groupCondicaoPessoa = new ContatoButtonGroup();
        groupMotivo = new ContatoButtonGroup();
        groupProspeccao = new ContatoButtonGroup();
        groupConsolidacao = new ContatoButtonGroup();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        txtVrRendaPassivaReal = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        txtVrRendaTotalReal = new ContatoDoubleTextField();
        contatoLabel18 = new ContatoLabel();
        txtVrRendaPassiva = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        txtVrRendaAtiva = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtPercentual = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();
        txtVrRendaTotal = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        txtVrRendaAtivaReal = new ContatoDoubleTextField();
        
        setLayout(new GridBagLayout());
        
        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // A gridwidth of 23 lets the toolbar span every column the lower rows use, since none of
        // those is wider than 14. A weightx of 1.0 gives it the extra horizontal space when the
        // panel is widened.
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(toolbarItensBasicButtons1, gridBagConstraints);
        
        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The identifier label and field use a left inset of 5, while every value row uses 4. The
        // identifier therefore sits one pixel further right than the fields below it.
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);
        
        // The user cannot edit the identifier. It is filled only from the loaded object in
        // currentObjectToScreen, and screenToCurrentObject reads it back.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);
        
        contatoLabel1.setText("Renda Passiva Própria do Ano-Calendário em Reais (R$)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);
        
        // A minimum size equal to the preferred size of 120×18 stops GridBagLayout from shrinking
        // the field to its text width when space is tight. The same pair is set on all seven value
        // fields.
        txtVrRendaPassivaReal.setMinimumSize(new Dimension(120, 18));
        txtVrRendaPassivaReal.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtVrRendaPassivaReal, gridBagConstraints);
        
        contatoLabel3.setText("Renda Total em Reais: Renda total conforme definição do inciso II do art. 21 da Instrução Normativa"
                + " RFB n o 1.520/2014, do ano-calendário em Reais (R$)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);
        
        txtVrRendaTotalReal.setMinimumSize(new Dimension(120, 18));
        txtVrRendaTotalReal.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // A non-zero weightx lets this column take extra horizontal width. Some value rows set it
        // and others do not, and GridBagLayout uses the largest weight in a column, so the column
        // stretches either way.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtVrRendaTotalReal, gridBagConstraints);
        
        contatoLabel18.setText("Renda Passiva Própria do Ano-Calendário em Moeda do País de Domicílio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel18, gridBagConstraints);
        
        txtVrRendaPassiva.setMinimumSize(new Dimension(120, 18));
        txtVrRendaPassiva.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtVrRendaPassiva, gridBagConstraints);
        
        contatoLabel4.setText("Renda  Ativa  Própria  em  Moeda  do  País  de  Domicílio ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel4, gridBagConstraints);
        
        txtVrRendaAtiva.setMinimumSize(new Dimension(120, 18));
        txtVrRendaAtiva.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtVrRendaAtiva, gridBagConstraints);
        
        contatoLabel5.setText("Percentual:  Valor do percentual obtido mediante a razão entre o valor da Renda Ativa Própria "
                + " e do valor da Renda Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel5, gridBagConstraints);
        
        txtPercentual.setMinimumSize(new Dimension(120, 18));
        txtPercentual.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        // This is the only constraint in the panel with weighty. All spare vertical space goes
        // below the percentage row, which keeps every row pinned to the top instead of spreading
        // them down the panel.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtPercentual, gridBagConstraints);
        
        contatoLabel6.setText("Renda  Total:  Renda  total  conforme  definição  do  inciso  II  do  art.  21  da  Instrução"
                + "  Normativa  RFB  n o 1.520/2014, do ano-calendário em moeda do país de domicílio.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel6, gridBagConstraints);
        
        txtVrRendaTotal.setMinimumSize(new Dimension(120, 18));
        txtVrRendaTotal.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtVrRendaTotal, gridBagConstraints);
        
        contatoLabel7.setText("Renda Ativa Própria em Reais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel7, gridBagConstraints);
        
        txtVrRendaAtivaReal.setMinimumSize(new Dimension(120, 18));
        txtVrRendaAtivaReal.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtVrRendaAtivaReal, gridBagConstraints);
    }
    
    /**
     * With no current object the fields keep whatever they already show. The identifier is written
     * only when the object has one; when it is null, the field is left as it is.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            SecfDemonstrativoRendaAtivaPassiva vo = (SecfDemonstrativoRendaAtivaPassiva) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // Each getter result goes straight to setDouble in the same order as the layout, from
            // passive to total to active and then the percentage.
            txtVrRendaPassiva.setDouble(vo.getValorRendaPassiva());
            txtVrRendaPassivaReal.setDouble(vo.getValorRendaPassivaReal());
            txtVrRendaAtiva.setDouble(vo.getValorRendaAtiva());
            // The getter is spelled getValorRendaAtivReal, and the setter in screenToCurrentObject
            // uses the same spelling. A rename on the model has to change both calls.
            txtVrRendaAtivaReal.setDouble(vo.getValorRendaAtivReal());
            txtVrRendaTotal.setDouble(vo.getValorRendaTotal());
            txtVrRendaTotalReal.setDouble(vo.getValorRendaTotalReal());
            txtPercentual.setDouble(vo.getPercentual());
        }
    }
    
    /**
     * Builds a fresh object on every call and replaces currentObject with it, rather than updating
     * the loaded one. Any property of the previous object that has no field on this screen is not
     * carried over to the new one.
     */
    @Override
    public void screenToCurrentObject() {
        SecfDemonstrativoRendaAtivaPassiva vo = new SecfDemonstrativoRendaAtivaPassiva();
        // The identifier is copied only when it is present and greater than zero. For example, a
        // field showing 12 sets identifier 12, while an empty field or 0 leaves the new object's
        // identifier unset.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0){
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setValorRendaPassiva(txtVrRendaPassiva.getDouble());
        vo.setValorRendaPassivaReal(txtVrRendaPassivaReal.getDouble());
        vo.setValorRendaAtiva(txtVrRendaAtiva.getDouble());
        vo.setValorRendaAtivReal(txtVrRendaAtivaReal.getDouble());
        vo.setValorRendaTotal(txtVrRendaTotal.getDouble());
        vo.setValorRendaTotalReal(txtVrRendaTotalReal.getDouble());
        // The percentage is stored exactly as typed. This method does not compute it from the
        // active and total income values.
        vo.setPercentual(txtPercentual.getDouble());
        currentObject = vo;
    }
    
    /**
     * A new DAOFactory lookup is made on every call, and this panel keeps no DAO field of its own.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOSecfDemonstrativoRendaAtivaPassiva();
    }
    
    /**
     * The first field the user can edit is passive income in local currency, directly below the
     * read-only identifier. It is also the first field that initFields gives a focus listener.
     */
    @Override
    public void getFirstFocus() {
        txtVrRendaPassiva.requestFocus();
    }
    
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }
    
    /**
     * Casts currentObject to SecfDemonstrativoRendaAtivaPassiva and passes it to the public
     * overload. If currentObject holds another type, the cast throws ClassCastException; a null
     * currentObject passes through the cast unchanged.
     */
    @Override
    public boolean isValidBeforeSave() {
        SecfDemonstrativoRendaAtivaPassiva vo = (SecfDemonstrativoRendaAtivaPassiva) currentObject;
        return this.isValidBeforeSave(vo);
    }
    
    public boolean isValidBeforeSave(SecfDemonstrativoRendaAtivaPassiva vo) {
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
     * Returns whatever was last stored through the setter, or null if nothing has been set.
     */
    public SecfRegistroX340Frame getSecfRegistroX340Frame() {
        return secfRegistroX340Frame;
    }
    
    /**
     * Stores the reference as given, with no null check.
     */
    public void setSecfRegistroX340Frame(SecfRegistroX340Frame secfRegistroX340Frame) {
        this.secfRegistroX340Frame = secfRegistroX340Frame;
    }
    
    
    @Override
    public void focusGained(FocusEvent e) {
        
    }
    
    @Override
    public void focusLost(FocusEvent e) {
        
    }
}
