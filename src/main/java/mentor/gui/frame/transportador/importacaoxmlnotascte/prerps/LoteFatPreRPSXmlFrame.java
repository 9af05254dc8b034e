/*
 * Wizard step panel that lists the pre-RPS records passed in under the "conhecimentos" key and
 * saves them when the wizard moves forward. The constructor builds the table, showPanel keeps the
 * parameter map and appends the received list as rows, and closePanel with action 1 saves every
 * object in the table in one collection call. A save failure is logged and rethrown as a
 * ContatoWizardException, so the wizard learns that the step failed. Both navigation checks always
 * accept, and closePanel returns an empty map.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.prerps;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.frame.transportador.importacaoxmlnotascte.model.PreRpsFatColumnModel;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.PreRpsFatTableModel;
import mentor.gui.frame.transportador.importacaoxmlnotascte.rps.ImportarRPSXmlFrame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class LoteFatPreRPSXmlFrame extends JPanel implements WizardInterface {

    private static final TLogger logger = TLogger.get( ImportarRPSXmlFrame.class );
    private List xmlNotas;
    /**
     * Holds the map received by the most recent showPanel call.
     */
    private HashMap parameter;
    private JScrollPane jScrollPane2;
    private ContatoTable tblPreRps;

    /**
     * Creates new form LoteFatPreRPSXmlFrame
     */
    public LoteFatPreRPSXmlFrame() {
        // initComponents must run first, because initTable replaces the model on the table
        // instance created there.
        initComponents();
        initTable();
    }

    private void initTable() {
        // The model starts with a null list, so the table is empty until showPanel adds rows.
        tblPreRps.setModel( new PreRpsFatTableModel( null ) );
        tblPreRps.setColumnModel( new PreRpsFatColumnModel() );
        tblPreRps.setDontController();
    }

    private void initComponents() {

        jScrollPane2 = new JScrollPane();
        tblPreRps = new ContatoTable();

        setLayout( new GridBagLayout() );

        // Together with fill BOTH and nonzero weights below, this small minimum lets the scroll
        // pane, the panel's only child, grow to take all the extra space.
        jScrollPane2.setMinimumSize( new Dimension( 300, 27 ) );
        jScrollPane2.setPreferredSize( new Dimension( 300, 27 ) );

        // This four-row placeholder model is discarded as soon as the constructor calls initTable.
        tblPreRps.setModel( new DefaultTableModel(
            new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        },
            new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
        }
        ) );
        jScrollPane2.setViewportView( tblPreRps );

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add( jScrollPane2, gridBagConstraints );
    }

    @SuppressWarnings( "unchecked" )
    @Override
    public void showPanel( HashMap parameters, int action ) {
        parameter = parameters;
        // The list is expected under "conhecimentos", the same key the RPS batch step reads.
        List pre = ( List ) parameters.get( "conhecimentos" );
        tblPreRps.addRows( pre, false );
    }

    @Override
    public HashMap closePanel( int action ) throws ContatoWizardException {
        // Callers receive an empty map whatever the action, so this panel passes no values onward.
        HashMap h = new HashMap();
        // Only action 1 saves; any other action closes the panel without writing anything.
        if ( action == 1 ) {
            salvarPreRps();
        }
        return h;
    }

    @Override
    public boolean isValidNext() {
        return true;
    }

    @Override
    public boolean isValidPrior() {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "";
    }

    private void salvarPreRps() throws ContatoWizardException {
        try {
            // Every object in the table model is saved in one call, whether or not the user edited
            // it.
            Service.saveOrUpdateCollection( tblPreRps.getObjects() );
        } catch ( ExceptionService ex ) {
            logger.error( ex.getClass(), ex );
            throw new ContatoWizardException( "Erro ao salvar os Pré-RPS.", ex );
        }
    }
}
