package mentor.gui.frame.estoque;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.touchcomp.basementor.model.vo.LacreVolumeNFe;
import com.touchcomp.basementor.model.vo.VolumeNFe;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoTable;

import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.estoque.componentesestnota.VolumesNFeFrame;
import mentor.gui.frame.framework.main.MainFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The volumes of an NF-e and the seals of each volume, from the panel's menu node.
 */
@Order(30)
class EstoqueVolumesNFeProcessTest {

    /**
     * Volumes NFe, in insert mode as the invoice holding it puts it: a seal with no volume chosen
     * is refused ("Selecione um Volume na tabela acima!"); two volumes added, the seal added to
     * the first belongs to it and shows; choosing the second shows its own (none) and leaves the
     * first its seal, shown again when it is chosen; the second removed, the first stays.
     */
    @Test
    void volumesRecebemLacresDoVolumeEscolhido() throws Exception {
        MainFrame main = loggedIn();
        VolumesNFeFrame tela = (VolumesNFeFrame) UiTestSupport.openScreen(VolumesNFeFrame.class.getName());
        ContatoButton adicionarVolume = field(tela, "btnAdicionarVolume");
        ContatoButton removerVolume = field(tela, "btnRemoverVolume");
        ContatoButton adicionarLacre = field(tela, "btnAdicionarLacre");
        ContatoTable volumes = field(tela, "tblVolumes");
        ContatoTable lacres = field(tela, "tblLacres");
        // the panel's buttons work while the invoice holding it inserts or edits (from its node
        // the body shows it read-only)
        onEdt(() -> ContatoManageComponents.manageComponentsState(tela, 2, false, 0));

        click(adicionarLacre);
        answer("Selecione um Volume na tabela acima!", JOptionPane.OK_OPTION);
        assertEquals(0, lacres.getRowCount());

        click(adicionarVolume);
        click(adicionarVolume);
        waitUntil(() -> volumes.getRowCount() == 2, "two volumes added");
        onEdt(() -> volumes.setRowSelectionInterval(0, 0));
        click(adicionarLacre);
        waitUntil(() -> lacres.getRowCount() == 1, "the seal added");
        VolumeNFe primeiro = (VolumeNFe) volumes.getObjects().get(0);
        assertEquals(1, primeiro.getLacres().size());
        LacreVolumeNFe lacre = primeiro.getLacres().get(0);
        assertSame(primeiro, lacre.getVolumeNFe());

        onEdt(() -> volumes.setRowSelectionInterval(1, 1));
        waitUntil(() -> lacres.getRowCount() == 0, "the second volume's seals (none)");
        assertEquals(List.of(lacre), primeiro.getLacres());
        onEdt(() -> volumes.setRowSelectionInterval(0, 0));
        waitUntil(() -> lacres.getRowCount() == 1, "the first volume's seal again");
        onEdt(() -> volumes.setRowSelectionInterval(1, 1));
        waitUntil(() -> lacres.getRowCount() == 0, "the second volume's seals (none)");
        click(removerVolume);
        waitUntil(() -> volumes.getRowCount() == 1, "the second volume removed");
        assertSame(primeiro, volumes.getObjects().get(0));
        onEdt(main::closeScreen);
    }

    /**
     * Volumes NFe: a seal added to the first of two volumes, the second chosen and the first again,
     * then removed ("Remover itens?"): it is gone from the volume too, so it is not saved with it.
     */
    @Test
    void lacreRemovidoSaiDoVolume() throws Exception {
        MainFrame main = loggedIn();
        VolumesNFeFrame tela = (VolumesNFeFrame) UiTestSupport.openScreen(VolumesNFeFrame.class.getName());
        ContatoTable volumes = field(tela, "tblVolumes");
        ContatoTable lacres = field(tela, "tblLacres");
        onEdt(() -> ContatoManageComponents.manageComponentsState(tela, 2, false, 0));
        click(field(tela, "btnAdicionarVolume"));
        click(field(tela, "btnAdicionarVolume"));
        waitUntil(() -> volumes.getRowCount() == 2, "two volumes added");
        onEdt(() -> volumes.setRowSelectionInterval(0, 0));
        click(field(tela, "btnAdicionarLacre"));
        waitUntil(() -> lacres.getRowCount() == 1, "the seal added");
        onEdt(() -> volumes.setRowSelectionInterval(1, 1));
        waitUntil(() -> lacres.getRowCount() == 0, "the second volume's seals (none)");
        onEdt(() -> volumes.setRowSelectionInterval(0, 0));
        waitUntil(() -> lacres.getRowCount() == 1, "the first volume's seal again");
        onEdt(() -> lacres.setRowSelectionInterval(0, 0));
        click(field(tela, "btnRemoverLacre"));
        answer("Remover itens?", JOptionPane.YES_OPTION);
        waitUntil(() -> lacres.getRowCount() == 0, "the seal removed");
        assertEquals(List.of(), ((VolumeNFe) volumes.getObjects().get(0)).getLacres());
        onEdt(main::closeScreen);
    }
}
