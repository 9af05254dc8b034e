/*
 * Stores a colaborador and, through the binary store's own Hibernate session, a PNG photo of 30 by
 * 40 pixels for it. It then opens ColaboradorFrame, shows that colaborador and picks the menu
 * option "Foto Colaborador". It waits for the photo dialog to show, and checks the dialog's title
 * and that the icon on its photo label has the stored image's width and height. The screen is
 * closed in the finally block even when a check fails.
 */
package mentor.gui.frame.pessoas;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementorbinary.ConfHibernateBinary;
import com.touchcomp.basementorbinary.model.ArqFotoColaborador;

import contato.swing.ContatoLabel;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;
import javax.swing.Icon;

import mentor.gui.frame.businessintelligence.BusinessIntelligenceProcessTest;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.colaborador.ColaboradorFrame;
import mentor.gui.frame.pessoas.colaborador.DadosAdicionaisColaboradorFrame;

import org.hibernate.Session;
import org.junit.jupiter.api.Test;

/**
 * Colaborador, option "Foto Colaborador": the employee's photo kept in the binary store, shown.
 */
class PessoasFotoColaboradorProcessTest {

    /**
     * Gives the first showing photo dialog, or null while none shows; it is called both as the
     * wait condition and once more to fetch the dialog.
     */
    private static DadosAdicionaisColaboradorFrame foto() {
        for (Window w : Window.getWindows()) {
            if (w instanceof DadosAdicionaisColaboradorFrame && w.isShowing()) {
                return (DadosAdicionaisColaboradorFrame) w;
            }
        }
        return null;
    }

    /**
     * The employee shown on the register and the option picked: the dialog shows the stored photo
     * (its size) under the title FOTO COLABORADOR.
     */
    @Test
    void fotoDoColaboradorMostrada() throws Exception {
        MainFrame main = TelaCadastro.main();
        String m = TelaCadastro.marca();
        Colaborador colaborador = PessoasManutencaoColaboradorProcessTest.colaborador(m);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank RGB image encoded as PNG: its 30 by 40 size is what the icon's width and height
        // are compared with, so the check sees the stored picture rather than some default.
        ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        ArqFotoColaborador arquivo = new ArqFotoColaborador();
        arquivo.setIdColaborador(colaborador.getIdentificador());
        arquivo.setFoto(png.toByteArray());
        // The photo goes to the binary store through a session of its own, committed before the
        // screen opens so the dialog can read it; try-with-resources closes the session
        // afterwards.
        try (Session s = ConfHibernateBinary.getSessionFactory().openSession()) {
            s.beginTransaction();
            s.save(arquivo);
            s.getTransaction().commit();
        }

        ColaboradorFrame tela = TelaCadastro.abrir(ColaboradorFrame.class);
        try {
            // The colaborador must be the one shown on the register, since the option shows the
            // photo of the colaborador on screen.
            TelaCadastro.buscar(tela, colaborador.getIdentificador());
            BusinessIntelligenceProcessTest.opcao(main, "Foto Colaborador");
            waitUntil(() -> foto() != null, "the photo of the employee");
            DadosAdicionaisColaboradorFrame dialogo = foto();
            assertEquals("FOTO COLABORADOR", dialogo.getTitle());
            Icon icone = ((ContatoLabel) field(dialogo, "lblfotoColaborador")).getIcon();
            assertNotNull(icone);
            assertEquals(30, icone.getIconWidth());
            assertEquals(40, icone.getIconHeight());
            // The dialog is disposed before the screen is closed, so no dialog stays open after
            // the screen.
            onEdt(dialogo::dispose);
        } finally {
            TelaCadastro.fechar();
        }
    }
}
