/*
 * Swing panel that lets the user pick a person and then shows that person's salary bank accounts
 * in an embedded ContaSalarioColaboradorFrame. The search panel pnlPessoa only offers persons
 * whose tipoPessoa equals the primary-person constant. This panel listens to pnlPessoa, so both
 * selection callbacks go through verificarPessoaContaSalarioColaborador, which refills the account
 * sub-panel. A menu option gives a second way in: it asks for a collaborator's registration
 * number, looks the collaborator up within the logged company, and puts that collaborator's person
 * into pnlPessoa.
 */
package mentor.gui.frame.dadosbasicos.contasbancarias;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoa;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.manage.ContatoManageComponents;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.pessoas.colaborador.ContaSalarioColaboradorFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class ContasBancariasFrame extends JPanel implements EntityChangedListener, OptionMenuClass {

    private static final TLogger logger = TLogger.get( ContasBancariasFrame.class );
    private ContaSalarioColaboradorFrame contaSalarioColaboradorFrame;
    private SearchEntityFrame pnlPessoa;

    /**
     * The order matters because initComponents creates both child panels and the other two init
     * methods use them, so running those first would throw NullPointerException.
     */
    public ContasBancariasFrame() {
        initComponents();
        initScreen();
        initFields();
    }

    private void initComponents() {
        contaSalarioColaboradorFrame = new ContaSalarioColaboradorFrame();
        pnlPessoa = new SearchEntityFrame();

        setMinimumSize( new java.awt.Dimension( 1019, 400 ) );
        setPreferredSize( new java.awt.Dimension( 644, 400 ) );
        setLayout( new java.awt.GridBagLayout() );

        // The account panel sits in row 1 and has weight 1 in both directions, so it takes all
        // extra space. The search panel in row 0 keeps its preferred size.
        contaSalarioColaboradorFrame.setPreferredSize( new java.awt.Dimension( 550, 300 ) );
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets( 5, 5, 0, 0 );
        add( contaSalarioColaboradorFrame, gridBagConstraints );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets( 5, 4, 0, 0 );
        add( pnlPessoa, gridBagConstraints );

    }

    private void initFields() {
        // Registering here means both objectChanged and objectFindChanged reach this panel
        // whenever the chosen person changes.
        pnlPessoa.addEntityChangedListener( this );

        List<BaseFilter> lista = new ArrayList<BaseFilter>();
        // The constant is wrapped in a Short to match the type of the tipoPessoa field, so only
        // primary persons can be searched.
        lista.add( new BaseFilter( "tipoPessoa", EnumConstantsCriteria.EQUAL, Short.valueOf( EnumConstTipoPessoa.PESSOA_PRIMARIA.value ) ) );
        pnlPessoa.setBaseDAO( CoreDAOFactory.getInstance().getDAOPessoa(), lista );
    }

    private void initScreen() {
        putClientProperty( "ACCESS", -10 );

        ContatoManageComponents.manageComponentsState( contaSalarioColaboradorFrame, 0, true, 4 );
    }

    public void objectChanged( Object change, Object source ) {
        verificarPessoaContaSalarioColaborador( change );
    }

    public void objectFindChanged( Object change, Object source ) {
        verificarPessoaContaSalarioColaborador( change );
    }

    /**
     * A null change is ignored, which leaves the sub-panel as it was. The cast assumes the change
     * is always a Pessoa.
     */
    private void verificarPessoaContaSalarioColaborador( Object change ) {
        if ( change != null ) {

            Pessoa pessoa = (Pessoa) change;

            // If the person has at least one account, the list is loaded, the first account is
            // made current and the table is refreshed. Otherwise the list is replaced with an
            // empty one, the current object is set to null, and the screen and table are cleared,
            // so the previous person's accounts do not stay on screen.
            if ( pessoa.getContaSalarioColaborador() != null && !pessoa.getContaSalarioColaborador().isEmpty() ) {

                contaSalarioColaboradorFrame.setPessoa( pessoa );
                contaSalarioColaboradorFrame.setList( pessoa.getContaSalarioColaborador() );
                contaSalarioColaboradorFrame.first();

                contaSalarioColaboradorFrame.updateTableContas();

            } else {

                contaSalarioColaboradorFrame.setPessoa( pessoa );
                contaSalarioColaboradorFrame.setList( new ArrayList<>() );
                contaSalarioColaboradorFrame.setCurrentObject( null );
                contaSalarioColaboradorFrame.clearScreen();
                contaSalarioColaboradorFrame.clearTable();

            }

        }
    }

    /**
     * There is a single option with id 1. processOption never checks the id, so any option runs
     * the registration-number lookup.
     */
    public List getOptions() {
        List l = new ArrayList();
        l.add( OptionMenu.newInstance().setIdOption( 1 ).setTexto( "Numero de Registro." ) );
        return l;
    }

    public void processOption( OptionMenu option ) {
        try {
            String aux = DialogsHelper.showInputDialog( "Informe o numero de registro do Colaborador", "Colaborador" );

            // The search is limited to the identifier of the logged company. A null result shows
            // one message, while the not-found exception shows a different one.
            Colaborador c = ColaboradorUtilities.findColaboradorNumeroRegistro( aux, StaticObjects.getLogedEmpresa().getIdentificador() );

            if ( c == null ) {
                DialogsHelper.showError( "Codigo inexistente" );
                return;
            }

            // The collaborator's person becomes the current object of pnlPessoa and is shown in
            // its fields.
            pnlPessoa.setCurrentObject( c.getPessoa() );
            pnlPessoa.currentObjectToScreen();
        } catch ( ExceptionService ex ) {
            logger.error( ex.getMessage(), ex );
            DialogsHelper.showError( "Erro ao buscar Colaborador." );
        } catch ( ColaboradorNotFoundException ex ) {
            logger.error( ex.getMessage(), ex );
            DialogsHelper.showError( "Colaborador Inexistente." );
        }

    }
}
