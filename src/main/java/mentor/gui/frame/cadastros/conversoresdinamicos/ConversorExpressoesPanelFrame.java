/*
 * A Swing panel that lets the user pick a stored dynamic expression converter, fill in its tokens
 * in an editable table, and see the numeric result computed against a source object. Picking a
 * converter in the search field calls objectChanged. That shows the expression text, merges the
 * converter's auxiliary tokens into paramsTokens and loads them into the table, and every later
 * cell edit reruns buildResultado. The static showDialog methods host the panel in a modal dialog
 * and read the result after it closes, while getValue and getValues compute without ever showing
 * it. The source and the parameter tokens are set before a converter is applied, since both feed
 * the calculation.
 */
package mentor.gui.frame.cadastros.conversoresdinamicos;

import com.touchcomp.basementor.model.vo.ConversorExpressoesDinamico;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.convexpressoesdinamica.CompConvExpressoesDinamica;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.textdynamic.ToolTextDynamic;

import contato.swing.ContatoDialog;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.util.tokens.model.StringTokenColumnModel;
import mentor.util.tokens.model.StringTokenTableModel;

import mentorcore.dao.CoreDAOFactory;

public class ConversorExpressoesPanelFrame extends JPanel implements EntityChangedListener {

    private static final TLogger logger = TLogger.get(ConversorExpressoesPanelFrame.class);

    /**
     * Object the expression is evaluated against; when both it and the converter are non-null, its
     * canonical class name must equal the converter's class, otherwise buildResultado reports an
     * error.
     */
    private Object source;
    /**
     * Tokens listed in the table. setAndValidConvertParamsTokens stores the caller's list itself
     * rather than a copy, so tokens merged in by changedExpression are also added to that list.
     */
    private List<StringToken> paramsTokens = new LinkedList<>();

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;

    private JScrollPane jScrollPane4;

    private SearchEntityFrame pnlConversorExpressoes;

    private ContatoPanel pnlOrigem;

    private ContatoTabbedPane tabBI;

    private ContatoTable tblTokens;

    private ContatoTextField txtExpressao;

    private ContatoDoubleTextField txtResultado;

    public ConversorExpressoesPanelFrame() {
        // initComponents must run first because initFields configures the widgets it creates.
        initComponents();
        initFields();
    }

    private void initFields() {

        // The search field loads converters through this DAO, and registering this panel as
        // listener routes each selection to objectChanged.
        pnlConversorExpressoes.setBaseDAO(CoreDAOFactory.getInstance().getDAOConversorExpressoesDinamico());
        pnlConversorExpressoes.addEntityChangedListener(this);

        // Replaces the placeholder model from initComponents; overriding setValueAt makes every
        // edited token value recompute the result at once.
        tblTokens.setModel(new StringTokenTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                buildResultado();
            }

        });
        tblTokens.setColumnModel(new StringTokenColumnModel());
        tblTokens.setReadWrite();

        // Expression and result are shown for reading only; the user changes the outcome through
        // the token table.
        txtExpressao.setEnabled(false);
        txtResultado.setEnabled(false);

    }

    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        tabBI = new ContatoTabbedPane();
        pnlOrigem = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblTokens = new ContatoTable();
        pnlConversorExpressoes = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtExpressao = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        txtResultado = new ContatoDoubleTextField(10);

        setLayout(new java.awt.GridBagLayout());

        jScrollPane4.setMinimumSize(new java.awt.Dimension(452, 275));

        // Placeholder four-column model, discarded when initFields installs the token model.
        tblTokens.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane4.setViewportView(tblTokens);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlOrigem.add(jScrollPane4, gridBagConstraints);

        tabBI.addTab("Dados", pnlOrigem);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // The tab holding the token table is the only component given weight, so it takes the
        // extra space when the dialog is resized.
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(tabBI, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(pnlConversorExpressoes, gridBagConstraints);

        contatoLabel1.setText("Expressao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        txtExpressao.setMinimumSize(new Dimension(400, 25));
        txtExpressao.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtExpressao, gridBagConstraints);

        contatoLabel2.setText("Resultado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        txtResultado.setMinimumSize(new Dimension(100, 25));
        txtResultado.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(txtResultado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    @Override
    public void objectChanged(Object change, Object source) {
        // The cast expects the search field to deliver only ConversorExpressoesDinamico; a null
        // selection is ignored by changedExpression.
        changedExpression((ConversorExpressoesDinamico) change);

    }

    @Override
    public void objectFindChanged(Object change, Object source) {

    }

    private void changedExpression(ConversorExpressoesDinamico objectObsDinamica) {
        // With no converter the previous expression, tokens and result stay on screen.
        if (objectObsDinamica == null)
            return;

        txtExpressao.setText(objectObsDinamica.getObservacao());

        // The component derives the converter's tokens, receiving the current table rows as well.
        List<StringToken> tokensExpressaoDinamica = getAuxTokens(objectObsDinamica);

        for (StringToken token : tokensExpressaoDinamica) {
            // Merges by key: a token is appended only if no existing token has the same key, so
            // values already entered survive. Example: paramsTokens holds key A and the converter
            // yields A and B, so only B is added and the table shows A and B.
            Optional<StringToken> found = paramsTokens.stream().filter(i -> TMethods.isEquals(i.getChave(), token.getChave())).findFirst();
            if (!found.isPresent())
                paramsTokens.add(token);
        }

        tblTokens.addRows(paramsTokens, false);
        // Recomputes right away so the result matches the newly loaded converter and tokens.
        buildResultado();

    }

    private List<StringToken> getAuxTokens(ConversorExpressoesDinamico conversor) {
        // The calculation component is looked up from the Spring context on each call.
        return Context.get(CompConvExpressoesDinamica.class).getAuxTokens(conversor, tblTokens.getObjects());
    }

    /**
     * Uses the tokens currently in the table and the converter selected in the search field,
     * checks that the converter fits the source, then shows the computed Double. Any exception,
     * including the class mismatch, is logged and shown in an error dialog, and the result field
     * keeps its previous value.
     */
    public void buildResultado() {
        try {
            List<StringToken> tokens = tblTokens.getObjects();
            ConversorExpressoesDinamico obs = (ConversorExpressoesDinamico) pnlConversorExpressoes.getCurrentObject();

            // Runs before build so a converter meant for another entity class never gets evaluated
            // against this source.
            validarEntityConversor(source, obs);

            Double txt = Context.get(CompConvExpressoesDinamica.class).build(source, tokens, obs);

            txtResultado.setDouble(txt);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    public ConversorExpressoesDinamico getObservacao() {
        return (ConversorExpressoesDinamico) pnlConversorExpressoes.getCurrentObject();
    }

    public void setObservacao(ConversorExpressoesDinamico obs) {
        // Shows the converter in the search field before merging its tokens; changedExpression
        // already calls buildResultado, so setAndShowObservacao computes the result a second time.
        pnlConversorExpressoes.setCurrentObject(obs);
        pnlConversorExpressoes.currentObjectToScreen();
        changedExpression(obs);

    }

    public void setAndShowObservacao(ConversorExpressoesDinamico obs) {
        setObservacao(obs);
        buildResultado();
    }

    public String getObservacaoTXT() {
        // Returns the text of the result field, not the converter's expression.
        return txtResultado.getText();
    }

    public void setObservacaoTXT(String observacao) {
        txtResultado.setText(observacao);
    }

    /**
     * Normalises each key in place to auxiliary-token form; keys that already are auxiliary tokens
     * stay as they are, so calling this twice changes nothing further.
     */
    private void setAndValidConvertParamsTokens(List<StringToken> paramsTokens) {
        this.paramsTokens = paramsTokens;
        for (StringToken paramsp : paramsTokens) {
            if (!ToolTextDynamic.isAuxToken(paramsp.getChave()))
                paramsp.setChave(ToolTextDynamic.getAuxToken(paramsp.getChave()));
        }
    }

    /**
     * Compares the class stored in the converter with the source's canonical class name; if either
     * the converter or the source is null the check is skipped. Example: a converter whose class
     * names one entity, given a source of a different class, throws with both names as message
     * arguments.
     */
    private void validarEntityConversor(Object source, ConversorExpressoesDinamico obs) throws ExceptionInvalidData {
        if (obs != null && source != null) {
            if (!ToolMethods.isEquals(obs.getClasse(), source.getClass().getCanonicalName()))
                throw new ExceptionInvalidData("E.ERP.0125.001", new Object[]{obs.getClasse(), source.getClass().getCanonicalName()});
        }
    }

    public static Double showDialog(Object source) {
        return showDialog(source, new LinkedList<>());
    }

    public static HashMap showDialogConverter(Object source) {
        return showDialogConverter(source, new LinkedList<>());
    }

    /**
     * setVisible on a modal dialog blocks until the user closes it, so the value returned is
     * whatever the result field holds at that moment.
     */
    public static Double showDialog(Object source, List<StringToken> paramsTokens) {
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
        cd.setSize(800, 600);
        cd.setLocationRelativeTo(null);
        ConversorExpressoesPanelFrame o = new ConversorExpressoesPanelFrame();
        o.setSource(source);
        o.setAndValidConvertParamsTokens(paramsTokens);
        cd.setContentPane(o);
        cd.setModal(true);
        cd.setVisible(true);
        return o.txtResultado.getDouble();
    }

    /**
     * Same flow as showDialog, but returns a map holding the result under "resultado" and the
     * selected converter under "conversor", so the caller also learns which converter the user
     * picked.
     */
    public static HashMap showDialogConverter(Object source, List<StringToken> paramsTokens) {
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
        cd.setSize(800, 600);
        cd.setLocationRelativeTo(null);
        ConversorExpressoesPanelFrame o = new ConversorExpressoesPanelFrame();
        o.setSource(source);
        o.setAndValidConvertParamsTokens(paramsTokens);
        cd.setContentPane(o);
        cd.setModal(true);
        cd.setVisible(true);
        HashMap map = new HashMap();
        map.put("resultado", o.txtResultado.getDouble());
        map.put("conversor", o.pnlConversorExpressoes.getCurrentObject());
        return map;
    }

    public static Double getValue(Object source, ConversorExpressoesDinamico conversor) {
        return getValue(source, conversor, new LinkedList<>());
    }

    public static HashMap getValues(Object source, ConversorExpressoesDinamico conversor) {
        return getValues(source, conversor, new LinkedList<>());
    }

    /**
     * The panel is never shown. The result is read straight after setAndShowCurrentObject, so it
     * is filled only if that call reaches objectChanged through the listener registered in
     * initFields.
     */
    public static Double getValue(Object source, ConversorExpressoesDinamico conversor, List<StringToken> paramsTokens) {
        ConversorExpressoesPanelFrame o = new ConversorExpressoesPanelFrame();
        o.setSource(source);
        o.setAndValidConvertParamsTokens(paramsTokens);
        o.pnlConversorExpressoes.setAndShowCurrentObject(conversor);
        return o.txtResultado.getDouble();
    }

    /**
     * Headless counterpart of showDialogConverter, returning the same two map keys without opening
     * any dialog.
     */
    public static HashMap getValues(Object source, ConversorExpressoesDinamico conversor, List<StringToken> paramsTokens) {
        ConversorExpressoesPanelFrame o = new ConversorExpressoesPanelFrame();
        o.setSource(source);
        o.setAndValidConvertParamsTokens(paramsTokens);
        o.pnlConversorExpressoes.setAndShowCurrentObject(conversor);
        HashMap map = new HashMap();
        map.put("resultado", o.txtResultado.getDouble());
        map.put("conversor", o.pnlConversorExpressoes.getCurrentObject());
        return map;
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    /**
     * Declares a single method returning the object on which an expression is to be built.
     */
    public interface ObjOBSDinamicaSource {
        public Object getSourceToBuildObs();
    }

}
