/*
 * Edits one SecfDemonstrativoResultadoExteriorRegimeCaixa record in a Swing panel. The record has
 * a read-only identifier and four decimal values: the period result and the profit made available,
 * each in the currency of the domicile country and in reais. The constructor builds the widgets,
 * and initFields then binds the toolbar and registers the panel as focus listener on the four
 * value fields. currentObjectToScreen and screenToCurrentObject copy the identifier and the four
 * values between the record and the widgets. The second one replaces currentObject with a new
 * instance each time. A link to an SecfRegistroX340Frame is kept through a getter and setter.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfDemonstrativoResultadoExteriorRegimeCaixa;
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
 * Implementing FocusListener lets the panel pass itself as the listener for its own value fields
 * in initFields.
 */
public class SecfRegistroX352Frame extends BasePanel implements ContatoControllerSubResourceInterface, FocusListener {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Link to the related X340 panel, assigned only through setSecfRegistroX340Frame.
     */
    private SecfRegistroX340Frame secfRegistroX340Frame;
    private ContatoButtonGroup groupCondicaoPessoa;
    private ContatoButtonGroup groupConsolidacao;
    private ContatoButtonGroup groupMotivo;
    private ContatoButtonGroup groupProspeccao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtVrLucro;
    private ContatoDoubleTextField txtVrLucroReal;
    private ContatoDoubleTextField txtVrResultadoPositivo;
    private ContatoDoubleTextField txtVrResultadoPositivoReal;

    /**
     * initFields must follow initComponents, because it calls methods on fields that
     * initComponents creates.
     */
    public SecfRegistroX352Frame() {
        initComponents();
        initFields();
    }

    /**
     * Binds the toolbar to this panel and routes focus events from all four value fields to
     * focusGained and focusLost.
     */
    public void initFields() {
        toolbarItensBasicButtons1.setBasePanel(this);
        txtVrResultadoPositivo.addFocusListener(this);
        txtVrResultadoPositivoReal.addFocusListener(this);
        txtVrLucro.addFocusListener(this);
        txtVrLucroReal.addFocusListener(this);
    }

    private void initComponents() {

        groupCondicaoPessoa = new ContatoButtonGroup();
        groupMotivo = new ContatoButtonGroup();
        groupProspeccao = new ContatoButtonGroup();
        groupConsolidacao = new ContatoButtonGroup();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        txtVrResultadoPositivoReal = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        txtVrLucro = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        txtVrLucroReal = new ContatoDoubleTextField();
        contatoLabel18 = new ContatoLabel();
        txtVrResultadoPositivo = new ContatoDoubleTextField();

        // On screen the result in the domicile currency sits at rows 4 and 5, above the result in
        // reais at 6 and 7, although it is added last. Profit in the domicile currency follows at
        // 8 and 9 and profit in reais at 10 and 11.
        setLayout(new java.awt.GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText(" Resultado (positivo ou negativo) do Período em Reais");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // Each value field gets a fixed 120x18 size so that the four inputs line up at the same
        // width.
        txtVrResultadoPositivoReal.setMinimumSize(new java.awt.Dimension(120, 18));
        txtVrResultadoPositivoReal.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtVrResultadoPositivoReal, gridBagConstraints);

        contatoLabel3.setText("Lucro Disponibilizado no Período na Moeda do País de Domicílio");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        txtVrLucro.setMinimumSize(new java.awt.Dimension(120, 18));
        txtVrLucro.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtVrLucro, gridBagConstraints);

        contatoLabel4.setText("Lucro Disponibilizado no Período em Reais");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        txtVrLucroReal.setMinimumSize(new java.awt.Dimension(120, 18));
        txtVrLucroReal.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        // Only the bottom field row has weighty, so it takes the spare vertical space and the rows
        // above stay at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtVrLucroReal, gridBagConstraints);

        contatoLabel18.setText("Resultado (positivo ou negativo) do Período na Moeda do País de Domicílio");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        add(contatoLabel18, gridBagConstraints);

        txtVrResultadoPositivo.setMinimumSize(new java.awt.Dimension(120, 18));
        txtVrResultadoPositivo.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtVrResultadoPositivo, gridBagConstraints);
    }

    /**
     * Does nothing when no record is loaded; the identifier is copied only when it is non-null.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            SecfDemonstrativoResultadoExteriorRegimeCaixa vo = (SecfDemonstrativoResultadoExteriorRegimeCaixa) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // By their labels, the field without "Real" in its name holds the domicile-currency
            // amount and the field with "Real" holds the amount in reais. Each field maps to the
            // getter with the matching suffix.
            txtVrResultadoPositivo.setDouble(vo.getValorResultadoPeriodo());
            txtVrResultadoPositivoReal.setDouble(vo.getValorResultadoPeriodoReal());
            txtVrLucro.setDouble(vo.getValorLucro());
            txtVrLucroReal.setDouble(vo.getValorLucroReal());
        }
    }

    /**
     * Builds a new record each time, so nothing outside these five fields is carried over. An
     * identifier of null or 0 stays unset, which marks a record that has not been saved.
     */
    public void screenToCurrentObject() {
        SecfDemonstrativoResultadoExteriorRegimeCaixa vo = new SecfDemonstrativoResultadoExteriorRegimeCaixa();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setValorResultadoPeriodo(txtVrResultadoPositivo.getDouble());
        vo.setValorResultadoPeriodoReal(txtVrResultadoPositivoReal.getDouble());
        vo.setValorLucro(txtVrLucro.getDouble());
        vo.setValorLucroReal(txtVrLucroReal.getDouble());
        currentObject = vo;
    }

    /**
     * Returns the DAO that the base panel uses to persist this record type.
     */
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOSecfDemonstrativoResultadoExteriorRegimeCaixa();
    }

    /**
     * Focus starts on the domicile-currency result, the topmost value field.
     */
    public void getFirstFocus() {
        txtVrResultadoPositivo.requestFocus();
    }

    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    /**
     * Checks the record built by screenToCurrentObject; the cast needs currentObject to be of this
     * type.
     */
    public boolean isValidBeforeSave() {
        SecfDemonstrativoResultadoExteriorRegimeCaixa vo = (SecfDemonstrativoResultadoExteriorRegimeCaixa) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Accepts every record. Per their labels, the result fields may be positive or negative, so no
     * sign check is applied.
     */
    public boolean isValidBeforeSave(SecfDemonstrativoResultadoExteriorRegimeCaixa vo) {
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

    public void newAction() throws ExceptionService {
        super.newAction();
    }

    /**
     * Returns the linked X340 panel, or null if the setter was never called.
     */
    public SecfRegistroX340Frame getSecfRegistroX340Frame() {
        return secfRegistroX340Frame;
    }

    public void setSecfRegistroX340Frame(SecfRegistroX340Frame secfRegistroX340Frame) {
        this.secfRegistroX340Frame = secfRegistroX340Frame;
    }

    /**
     * Called when any of the four value fields registered in initFields gains focus.
     */
    @Override
    public void focusGained(FocusEvent fe) {

    }

    /**
     * Called when any of the four value fields registered in initFields loses focus.
     */
    @Override
    public void focusLost(FocusEvent fe) {
    }
}
