/*
 * Background task that cancels one CT-e, choosing the path by the CT-e version code. For 3.00 it
 * runs the cte service operation "consultarCancelaCTeV300" with the cancellation event. For 4.00
 * it calls CancelarCte400 with the transport billing options. Each path then requests the notice
 * email, shows the processed message and, when the task belongs to a screen, loads the result into
 * that screen's panel. Any other version does nothing. Email errors are shown without stopping the
 * flow, and any other exception ends the run with its message shown.
 */
package mentor.gui.frame.transportador.loteeventoscte;

import com.touchcomp.basementor.constants.enums.cte.EnumConstCTeVersao;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementorclientwebservices.cte.cte400.cancelarcte400.model.CancelarCte;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.cte400.cancelarcte.CancelarCte400;

import cteapplication2.versao300.service.CteCancelamento;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class CancelamentoEventoCTeRunnable extends MentorRunnable {

    private final EvtCTeCancelamento cancelamentoCTe;
    private static final TLogger logger = TLogger.get( CancelamentoEventoCTeRunnable.class );

    public CancelamentoEventoCTeRunnable( EvtCTeCancelamento cancelamentoCTe ) {
        // The task key joins the CT-e class's canonical name with its identifier, so identifier 15
        // yields the class name followed by "15". This gives each CT-e its own key, and the label
        // shows the CT-e number.
        super( cancelamentoCTe.getCte().getClass().getCanonicalName() + cancelamentoCTe.getCte().getIdentificador(), "Cancelando CTe nr: " + cancelamentoCTe.getCte().getNumero() );
        this.cancelamentoCTe = cancelamentoCTe;
    }

    @Override
    public void run() {
        try {
            // Versions are compared by their code strings.
            if ( cancelamentoCTe.getCte().getVersaoCte().getCodigo().equals( EnumConstCTeVersao.VERSAO_3_00.getCodigoStr() ) ) {
                CoreRequestContext c = new CoreRequestContext();
                c.setAttribute( "cancelamentoCTe", cancelamentoCTe );
                CteCancelamento.EncapsuledMessageRec e = ( CteCancelamento.EncapsuledMessageRec ) ServiceFactory.getCteService().execute( c, "consultarCancelaCTeV300" );
                // A fresh context is built so the email request carries only the CT-e and the
                // cancellation event.
                c = new CoreRequestContext();
                c.setAttribute( "cte", cancelamentoCTe.getCte() );
                c.setAttribute( "eventoCancelamento", cancelamentoCTe );
                // The email call has its own try block, so a failed email still lets the result
                // message and screen refresh run.
                try {
                    ServiceFactory.getCteService().execute( c, "enviarEmailCTe" );
                } catch ( ExceptionService ex ) {
                    logger.error( ex.getClass(), ex );
                    DialogsHelper.showError( "Erro ao enviar o email." );
                }
                DialogsHelper.showBigInfo( e.getMsgProcessada() );
                // With no owning component there is no screen to refresh; otherwise the content
                // panel is updated with the returned auxiliary object.
                if ( getComponent() != null ) {
                    BasePanel b = ( BasePanel ) ( ( BodyScroolPanel ) ( getComponent() ) ).getBodyPanel().getContent();
                    b.setCurrentObject( e.getAuxiliar() );
                    b.currentObjectToScreen();
                }
            } else if ( cancelamentoCTe.getCte().getVersaoCte().getCodigo().equals( EnumConstCTeVersao.VERSAO_4_00.getCodigoStr() ) ) {
                CancelarCte c = new CancelarCte400().cancelarCte( StaticObjects.getOpcoesFaturamentoTransp(), cancelamentoCTe );
                CoreRequestContext r = new CoreRequestContext();
                // The email uses the event returned by the 4.00 call rather than the one passed to
                // the constructor.
                r.setAttribute( "cte", c.getEvtCTeCancelamento().getCte() );
                r.setAttribute( "eventoCancelamento", c.getEvtCTeCancelamento() );
                try {
                    ServiceFactory.getCteService().execute( r, "enviarEmailCTe" );
                } catch ( ExceptionService ex ) {
                    logger.error( ex.getClass(), ex );
                    DialogsHelper.showError( "Erro ao enviar o email." );
                }
                DialogsHelper.showBigInfo( c.getMensagemProcessada() );
                if ( getComponent() != null ) {
                    BasePanel b = ( BasePanel ) ( ( BodyScroolPanel ) ( getComponent() ) ).getBodyPanel().getContent();
                    // The screen shows the event's batch rather than the event itself.
                    b.setCurrentObject( c.getEvtCTeCancelamento().getLoteEventosCTe() );
                    b.currentObjectToScreen();
                }
            }
        } catch ( Exception ex ) {
            logger.error( ex.getClass(), ex );
            DialogsHelper.showError( ex.getMessage() );
        }
    }
}
