/*
 * Previews a dynamic observation. The user finds a stored ObjectObsDinamica through the search
 * field, and the tokens taken from its text fill an editable table. ToolTextDynamic.build then
 * merges the observation, its condition, the token values and an optional source object into the
 * text area. Every token edit and every newly found observation rebuilds the preview. The panel is
 * also the HelperSubOSFinder passed to build, so build can fetch the text or condition of another
 * stored observation by id.
 */
package mentor.gui.frame.cadastros.objectobsdinamica;

import com.touchcomp.basementor.model.vo.ObjectObsDinamica;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.objectobsdinamica.ServiceObjectObsDinamicaImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.textdynamic.ToolTextDynamic;

import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.util.tokens.model.StringTokenColumnModel;
import mentor.util.tokens.model.StringTokenTableModel;

import mentorcore.dao.CoreDAOFactory;

public class ObjectObsDinamicaPanelFrame extends JPanel implements EntityChangedListener, ToolTextDynamic.HelperSubOSFinder {

    private static final TLogger logger = TLogger.get(ObjectObsDinamicaPanelFrame.class);

    /**
     * Optional; while it is null, build receives a null source object.
     */
    private ObjOBSDinamicaSource objOBSDinamicaSource;

    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private SearchEntityFrame pnlObservacao;
    private ContatoPanel pnlOrigem;
    private ContatoTabbedPane tabBI;
    private ContatoTable tblTokens;
    private ContatoTextArea txtObservacao;

    public ObjectObsDinamicaPanelFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        pnlObservacao.setBaseDAO(CoreDAOFactory.getInstance().getDAOObjectObsDinamica());
        pnlObservacao.addEntityChangedListener(this);
        // Each cell edit stores the value and then rebuilds the preview, so the text area follows
        // the current token values.
        tblTokens.setModel(new StringTokenTableModel(null) {

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                buildObs();
            }
        });
        tblTokens.setColumnModel(new StringTokenColumnModel());
        tblTokens.setReadWrite();

    }

    private void initComponents() {

        tabBI = new ContatoTabbedPane();
        pnlOrigem = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblTokens = new ContatoTable();
        jScrollPane5 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        pnlObservacao = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        jScrollPane4.setMinimumSize(new Dimension(452, 275));

        // Placeholder model only; initFields runs after initComponents and replaces it with the
        // token model.
        tblTokens.setModel(new DefaultTableModel(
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

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOrigem.add(jScrollPane4, gridBagConstraints);

        txtObservacao.setColumns(20);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(5);
        jScrollPane5.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlOrigem.add(jScrollPane5, gridBagConstraints);

        tabBI.addTab("Dados", pnlOrigem);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(tabBI, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(pnlObservacao, gridBagConstraints);
    }

    /**
     * Plain changes are ignored; only search results reload the tokens.
     */
    public void objectChanged(Object change, Object source) {
    }

    public void objectFindChanged(Object change, Object source) {
        // The search field is bound to the ObjectObsDinamica DAO in initFields, so its results are
        // cast to that type.
        changedObservacao((ObjectObsDinamica) change);
    }

    private void changedObservacao(ObjectObsDinamica objectObsDinamica) {
        // Tokens are extracted from the observation text together with the rows already in the
        // table, added to the table, and the preview rebuilt.
        List<StringToken> tokens = getAuxTokens(objectObsDinamica);
        tblTokens.addRows(tokens, false);
        buildObs();
    }

    private List<StringToken> getAuxTokens(ObjectObsDinamica objectObsDinamica) {
        return ToolTextDynamic.getAuxTokens(objectObsDinamica.getObservacao(), tblTokens.getObjects());
    }

    public void buildObs() {
        try {
            Object source = getObjectSource();
            List<StringToken> tokens = tblTokens.getObjects();
            // The observation comes from the search field, not from a parameter, so one must be
            // selected there before building.
            ObjectObsDinamica obs = (ObjectObsDinamica) pnlObservacao.getCurrentObject();
            // Passing this lets build call getSubOSText and getSubOSTextCond for observations
            // referenced by id.
            String txt = ToolTextDynamic.build(source, tokens, obs.getObservacao(), obs.getCondicaoAplicacao(), this);
            txtObservacao.setText(
                    txt
            );
        } catch (Exception ex) {
            // Any failure while building is logged and shown as an error dialog, and the text area
            // keeps its previous text.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private Object getObjectSource() {
        if (getObjOBSDinamicaSource() != null) {
            return getObjOBSDinamicaSource().getSourceToBuildObs();
        }
        return null;
    }

    public ObjectObsDinamica getObservacao() {
        return (ObjectObsDinamica) pnlObservacao.getCurrentObject();
    }

    public void setObservacao(ObjectObsDinamica obs) {
        pnlObservacao.setCurrentObject(obs);
        // Setting the current object does not refresh the search field's display by itself, so
        // currentObjectToScreen follows. Reloading the tokens then also rebuilds the preview.
        pnlObservacao.currentObjectToScreen();
        changedObservacao(obs);
    }

    public void setAndShowObservacao(ObjectObsDinamica obs) {
        // setObservacao already rebuilds once through changedObservacao; this builds again
        // afterwards.
        setObservacao(obs);
        buildObs();
    }

    public ObjOBSDinamicaSource getObjOBSDinamicaSource() {
        return objOBSDinamicaSource;
    }

    public void setObjOBSDinamicaSource(ObjOBSDinamicaSource objOBSDinamicaSource) {
        this.objOBSDinamicaSource = objOBSDinamicaSource;
    }

    public String getObservacaoTXT() {
        return txtObservacao.getText();
    }

    public void setObservacaoTXT(String observacao) {
        txtObservacao.setText(observacao);
    }

    public String getSubOSText(Long id) {
        // A null id skips the lookup and yields null.
        if (id == null) {
            return null;
        }
        // The service is taken from the Spring context on every call; an id with no record yields
        // null.
        ObjectObsDinamica obs = Context.get(ServiceObjectObsDinamicaImpl.class).get(id);
        return obs != null ? obs.getObservacao() : null;
    }

    public String getSubOSTextCond(Long id) {
        if (id == null) {
            return null;
        }
        ObjectObsDinamica obs = Context.get(ServiceObjectObsDinamicaImpl.class).get(id);
        return obs != null ? obs.getCondicaoAplicacao() : null;
    }

    /**
     * Implemented by whoever embeds this panel to supply the object whose values build uses to
     * fill the tokens.
     */
    public interface ObjOBSDinamicaSource {

        Object getSourceToBuildObs();
    }
}
