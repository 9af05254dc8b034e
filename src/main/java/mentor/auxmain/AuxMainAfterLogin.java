/*
 * Runs the steps that follow a successful login. It applies the company's time zone and loads the
 * basic cache. Then it builds the main frame, shows the update-status dialog if needed, and starts
 * the frame's validation, news and AI features. The time zone is set before anything else, so the
 * frame and the later code use the new default.
 */
package mentor.auxmain;

import com.touchcomp.basementor.model.interfaces.InterfaceStaticObjects;
import com.touchcomp.basementorspringcontext.Context;

import java.util.TimeZone;

import mentor.gui.frame.framework.aboutmentor.ShowStatusAtualizacaoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.util.properties.MentorProperties;

import mentorcore.properties.LocalProperties;

public class AuxMainAfterLogin {

    public static void afterLogin() throws Exception {
        setFusoHorario();
        carregarConfigLogUsuarios();
        // Creates the singleton before the update dialog, so the dialog opens after the frame
        // exists but before the frame is shown.
        MainFrame.getInstance();
        showDadosAtualizacao();
        MainFrame.getInstance().setVisible(true);
        MainFrame.getInstance().iniciarValidacao();
        MainFrame.getInstance().loadShowNoticias();
        MainFrame.getInstance().iniciarAI();
    }

    private static void setFusoHorario() {
        if (StaticObjects.getLogedEmpresa() == null) {
            return;
        }
        // The zone is applied only when the company's zone type is 1 and a zone is set. The code
        // is prefixed with "GMT" for TimeZone, so a code of "-03:00" gives "GMT-03:00".
        if (StaticObjects.getLogedEmpresa().getEmpresaDados().getTipoFusoHorario() != null && StaticObjects.getLogedEmpresa().getEmpresaDados().getTipoFusoHorario().shortValue() == ((short) 1) && StaticObjects.getLogedEmpresa().getEmpresaDados().getFusoHorario() != null) {
            System.setProperty("user.timezone", StaticObjects.getLogedEmpresa().getEmpresaDados().getFusoHorario().getCodigo());
            TimeZone.setDefault(TimeZone.getTimeZone("GMT" + StaticObjects.getLogedEmpresa().getEmpresaDados().getFusoHorario().getCodigo()));
        }

    }

    /**
     * Compares the local version codes with the values stored in MentorProperties. The dialog is
     * shown if any value is missing or a local value is greater. The two parts are tested
     * separately: local 4/3 against stored 5/1 still shows the dialog because 3 > 1. A value that
     * is not numeric makes new Integer throw. The local values, or "1" when absent, are then
     * stored so the next start compares against them.
     */
    private static void showDadosAtualizacao() {
        String codigoVersaoAtual = LocalProperties.getInstance().getCodigoVersao();
        String subCodigoVersaoAtual = LocalProperties.getInstance().getSubCodigoVersao();
        String codigoVersao = MentorProperties.getInstance().getCodigoVersao();
        String subCodigoVersao = MentorProperties.getInstance().getSubCodigoVersao();
        boolean show = false;
        if (codigoVersao == null || subCodigoVersao == null || subCodigoVersaoAtual == null
                || codigoVersaoAtual == null) {
            show = true;
        } else if (new Integer(codigoVersaoAtual) > new Integer(codigoVersao)) {
            show = true;
        } else if (new Integer(subCodigoVersaoAtual) > new Integer(subCodigoVersao)) {
            show = true;
        }

        if (show) {
            ShowStatusAtualizacaoFrame.showDialog();
        }

        if (codigoVersaoAtual == null) {
            codigoVersaoAtual = "1";
        }
        if (subCodigoVersaoAtual == null) {
            subCodigoVersaoAtual = "1";
        }

        MentorProperties.getInstance().setSubCodigoVersao(subCodigoVersaoAtual);
        MentorProperties.getInstance().setCodigoVersao(codigoVersaoAtual);

    }

    private static void carregarConfigLogUsuarios() {
        // Gets the bean from the Spring context, so the context must already be running when
        // afterLogin is called.
        InterfaceStaticObjects data = Context.get(InterfaceStaticObjects.class);
        data.loadBasicCache();
    }
}
