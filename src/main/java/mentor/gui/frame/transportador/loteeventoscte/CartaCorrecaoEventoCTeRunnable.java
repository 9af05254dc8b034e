/*
 * Background task that sends one CT-e correction letter, choosing the path by the CT-e version
 * code. For 3.00 it runs the cte service operation "consultarCancelaCTeV300" with the correction
 * event under "cartaCorrecao" and reads a CteCancelamento.EncapsuledMessageRec result. For 4.00 it
 * calls CartaCorrecaoCte400 with the transport billing options. Each path shows the processed
 * message and, when the task has an owning screen, loads the result into that screen's panel. No
 * email is sent, and other versions do nothing.
 */
package mentor.gui.frame.transportador.loteeventoscte;

import com.touchcomp.basementor.constants.enums.cte.EnumConstCTeVersao;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;
import com.touchcomp.basementorclientwebservices.cte.cte400.cartacorrecaocte400.model.CartaCorrecaoCte;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.cte400.cartacorrecaocte.CartaCorrecaoCte400;

import cteapplication2.versao300.service.CteCancelamento;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.service.CoreRequestContext;

public class CartaCorrecaoEventoCTeRunnable extends MentorRunnable {

    private final EvtCTeCartaCorrecao cartaCorrecao;
    private static final TLogger logger = TLogger.get( CartaCorrecaoEventoCTeRunnable.class );

    public CartaCorrecaoEventoCTeRunnable( EvtCTeCartaCorrecao cartaCorrecao ) {
        // The task key is the CT-e class's canonical name followed by its identifier, which makes
        // it distinct for each CT-e.
        super( cartaCorrecao.getCte().getClass().getCanonicalName() + cartaCorrecao.getCte().getIdentificador(), "Carta de Correção CTe nr: " + cartaCorrecao.getCte().getNumero() );
        this.cartaCorrecao = cartaCorrecao;
    }

    @Override
    public void run() {
        try {
            if ( cartaCorrecao.getCte().getVersaoCte().getCodigo().equals( EnumConstCTeVersao.VERSAO_3_00.getCodigoStr() ) ) {
                CoreRequestContext c = new CoreRequestContext();
                c.setAttribute( "cartaCorrecao", cartaCorrecao );
                // The event is passed under "cartaCorrecao", and the returned object is cast to
                // the cancellation result type.
                CteCancelamento.EncapsuledMessageRec e = ( CteCancelamento.EncapsuledMessageRec ) ServiceFactory.getCteService().execute( c, "consultarCancelaCTeV300" );
                DialogsHelper.showBigInfo( e.getMsgProcessada() );
                // Without an owning component the refresh is skipped; otherwise the panel receives
                // the auxiliary object from the result.
                if ( getComponent() != null ) {
                    BasePanel b = ( BasePanel ) ( ( BodyScroolPanel ) ( getComponent() ) ).getBodyPanel().getContent();
                    b.setCurrentObject( e.getAuxiliar() );
                    b.currentObjectToScreen();
                }
            } else if ( cartaCorrecao.getCte().getVersaoCte().getCodigo().equals( EnumConstCTeVersao.VERSAO_4_00.getCodigoStr() ) ) {
                CartaCorrecaoCte c = new CartaCorrecaoCte400().cartaCorrecaoCTe( StaticObjects.getOpcoesFaturamentoTransp(), cartaCorrecao );
                DialogsHelper.showBigInfo( c.getMensagemProcessada() );
                if ( getComponent() != null ) {
                    BasePanel b = ( BasePanel ) ( ( BodyScroolPanel ) ( getComponent() ) ).getBodyPanel().getContent();
                    // The panel shows the event's batch taken from the 4.00 result, not the event
                    // itself.
                    b.setCurrentObject( 
                            c.getEvtCTeCartaCorrecao().getLoteEventosCTe() );
                    b.currentObjectToScreen();
                }
            }
        } catch ( Exception ex ) {
            logger.error( ex.getClass(), ex );
            DialogsHelper.showError( ex.getMessage() );
        }
    }
}
