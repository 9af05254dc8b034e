/*
 * Wizard step that reuses the RPS batch screen to build and save one new LoteRps from the RPS list
 * passed under "conhecimentos". showPanel clears the screen, creates the batch with current-time
 * dates, the logged company and the first RPS's web service address, then makes it the current
 * object. isValidNext copies the screen back into the batch. With no RPS it sets the current
 * object to null, so that closePanel skips saving. With action 1 and a non-null object, closePanel
 * runs confirmAction and then confirmBeforeAction, and it shows save errors instead of propagating
 * them.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.rps;

import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;

import contato.manage.ContatoManageComponents;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.nfeservico.LoteRpsFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.cte.LoteFatCteAuxImpFrame;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

public class LoteFatRPSAuxImpFrame extends LoteRpsFrame implements WizardInterface {

    private static final TLogger logger = TLogger.get( LoteFatCteAuxImpFrame.class );

    public LoteFatRPSAuxImpFrame() {
    }

    @Override
    public void showPanel( HashMap parameters, int action ) {
        try {
            // The screen is cleared first so fields from an earlier batch do not carry into the
            // new one.
            clearScreen();
            ContatoManageComponents.manageComponentsState( this, 2, true, 0 );
            List conhec = ( List ) parameters.get( "conhecimentos" );
            LoteRps l = new LoteRps();
            l.setDataEmissao( new Date() );
            l.setDataCadastro( new Date() );
            l.setEmpresa( StaticObjects.getLogedEmpresa() );
            // The received list itself becomes the batch's RPS list, and each element is expected
            // to be an Rps.
            l.setRps( conhec );
            // With a null or empty list the web service address stays unset.
            if ( conhec != null && conhec.size() > 0 ) {
                l.setEnderecoWebNFse( ( ( Rps ) conhec.get( 0 ) ).getEnderecoWebServ() );
            }

            afterShow();
            // The batch is made current only after afterShow, and is then pushed onto the screen
            // fields.
            setCurrentObject( l );
            currentObjectToScreen();
        } catch ( FrameDependenceException ex ) {
            // The error is logged and shown, and the panel is left as far as it was filled.
            logger.error( ex.getMessage(), ex );
            DialogsHelper.showError( "Erro ao buscar a Cidade da Prestação de Serviço!" );
        }
    }

    @Override
    public HashMap closePanel( int action ) {
        try {
            if ( action == 1 ) {
                // A null object means isValidNext found no RPS, so nothing is saved.
                if ( currentObject != null ) {
                    confirmAction();
                    confirmBeforeAction();
                }
            }
        } catch ( ExceptionService ex ) {
            // Save errors are only logged and shown; the method still returns null and the wizard
            // is not told of the failure.
            logger.error( ex.getClass(), ex );
            DialogsHelper.showError( "Erro ao salvar os RPS." );
        }
        return null;
    }

    @Override
    public boolean isValidNext() {
        // Screen edits are copied into the batch before it is checked.
        screenToCurrentObject();
        LoteRps l = ( LoteRps ) currentObject;
        // An empty batch skips validation and is discarded, so the wizard may go on without saving
        // anything.
        if ( l.getRps().isEmpty() ) {
            currentObject = null;
            return true;
        }
        return isValidBeforeSave();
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
        return "Lote faturamento Cte";
    }
}
