/*
 * Lists the logged company's manifests whose status equals STATUS_AUTORIZADO, ordered by id. The
 * search runs when the panel is shown through afterShow and again from the Pesquisar button; both
 * call the same public method. A right click on the table opens
 * ManutencaoManifestoCteEletronicoNaoEncerradosPopup, which receives this panel and the table.
 */
package mentor.gui.frame.transportador.manifestocte.manutencaomanifestocteeletroniconaoencerrados;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.transportador.manifestocte.manutencaomanifestocteeletroniconaoencerrados.model.ManutencaoManifestoCteEletronicoNaoEncerradosColumnModel;
import mentor.gui.frame.transportador.manifestocte.manutencaomanifestocteeletroniconaoencerrados.model.ManutencaoManifestoCteEletronicoNaoEncerradosTableModel;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;

/**
 * Authorised manifests of the company that are not closed yet; a right click on one closes it
 * (closing event sent to the tax authority), after which the list is searched again.
 */
public class ManutencaoManifestoCteEletronicoNaoEncerradosFrame extends ContatoPanel implements AfterShow {

    private static final TLogger logger = TLogger.get(ManutencaoManifestoCteEletronicoNaoEncerradosFrame.class);
    /**
     * Status value the query compares with; manifests in any other status are left out.
     */
    private static final int STATUS_AUTORIZADO = 100;

    private ContatoTable tblManifestoCteEletronico;
    private ContatoButton btnPesquisar;

    /**
     * initComponents must come first, since it creates the table that the next lines give a model,
     * a column model and a listener; the model starts with a null list and its rows come from the
     * search.
     */
    public ManutencaoManifestoCteEletronicoNaoEncerradosFrame() {
        initComponents();
        tblManifestoCteEletronico.setModel(new ManutencaoManifestoCteEletronicoNaoEncerradosTableModel(null));
        tblManifestoCteEletronico.setColumnModel(new ManutencaoManifestoCteEletronicoNaoEncerradosColumnModel());
        tblManifestoCteEletronico.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // Only the right button (BUTTON3) opens the popup, placed at the click point in
                // table coordinates.
                if (evt.getButton() == MouseEvent.BUTTON3) {
                    new ManutencaoManifestoCteEletronicoNaoEncerradosPopup(ManutencaoManifestoCteEletronicoNaoEncerradosFrame.this, tblManifestoCteEletronico)
                            .show(tblManifestoCteEletronico, evt.getX(), evt.getY());
                }
            }
        });
    }

    private void initComponents() {
        tblManifestoCteEletronico = new ContatoTable();
        btnPesquisar = new ContatoButton();
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMinimumSize(new Dimension(120, 20));
        btnPesquisar.setPreferredSize(new Dimension(120, 20));
        btnPesquisar.addActionListener(e -> pesquisarManifestoCteEletronicoNaoEncerrados());
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText("Manifestos autorizados e não encerrados (clique com o botão direito para encerrar)");

        setLayout(new GridBagLayout());
        // Label at column 0 and button at column 1 of the first row, both anchored top-left.
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(lbl, c);
        // A new constraints object each time, so settings from the previous component do not carry
        // over; reusing one would keep gridx, gridwidth or fill.
        c = new GridBagConstraints();
        c.gridx = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(btnPesquisar, c);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblManifestoCteEletronico);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 2;
        // Spans both columns and takes all spare space through fill BOTH and weights of 1.0, so
        // the table grows with the panel.
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 5, 5);
        add(scroll, c);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pesquisarManifestoCteEletronicoNaoEncerrados();
    }

    public void pesquisarManifestoCteEletronicoNaoEncerrados() {
        try {
            Query q = CoreBdUtil.getInstance().getSession().createQuery("from ManifestoCteEletronico m where m.empresa = :empresa and m.status = :autorizado "
                    + " order by m.identificador");
            q.setEntity("empresa", StaticObjects.getLogedEmpresa());
            q.setInteger("autorizado", STATUS_AUTORIZADO);
            List manifestos = q.list();
            // Shown detached, as a service returns them, so that closing one saves it from another session.
            CoreBdUtil.getInstance().closeSession();
            tblManifestoCteEletronico.addRows(manifestos, false);
        } catch (RuntimeException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Manifestos não encerrados.");
        }
    }
}
