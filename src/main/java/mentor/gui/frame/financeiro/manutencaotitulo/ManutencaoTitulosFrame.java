/*
 * Panel where the user collects titles into a table and then saves them all at once. Titles come
 * either from a title finder or from the customer-order routes the user picks. A route search
 * walks each route's orders and each order's expeditions, then reads the titles of each
 * expedition's own invoice from its payment entries. Both searches append rows rather than replace
 * them. Saving persists every row in the table through CoreService and clears the table only on
 * success. The constructor must build the generated layout before initTable swaps in the real
 * table and column models.
 */
package mentor.gui.frame.financeiro.manutencaotitulo;

import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.RotaClientePedido;
import com.touchcomp.basementor.model.vo.RotaClientePedidoPedido;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.manutencaotitulo.model.ManutencaoTitulosColumnModel;
import mentor.gui.frame.financeiro.manutencaotitulo.model.ManutencaoTitulosTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

public class ManutencaoTitulosFrame extends JPanel {

    /**
     * Used only to record failures when saving.
     */
    private final TLogger logger = TLogger.get(getClass());
    private ContatoButton btnConfirmar;
    private ContatoSearchButton btnPesquisarRota;
    private ContatoSearchButton btnPesquisarTitulo;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel8;
    private JScrollPane jScrollPane1;
    /**
     * Holds the Titulo rows that the save button persists.
     */
    private ContatoTable tblTitulos;

    public ManutencaoTitulosFrame() {
        initComponents();
        putClientProperty("ACCESS", -10);
        // Must run after initComponents, which creates tblTitulos. It also replaces the
        // placeholder model installed there.
        initTable();
    }

    private void initTable() {
        // Null is passed as the initial object list, so rows arrive only through addRows in the
        // search handlers.
        tblTitulos.setModel(new ManutencaoTitulosTableModel(null));
        tblTitulos.setColumnModel(new ManutencaoTitulosColumnModel());
        tblTitulos.setReadWrite();
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblTitulos = new ContatoTable();
        contatoPanel8 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        btnPesquisarRota = new ContatoSearchButton();
        btnPesquisarTitulo = new ContatoSearchButton();

        setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(700, 250));
        jScrollPane1.setPreferredSize(new Dimension(700, 250));

        // Placeholder with four empty rows and no columns. initTable replaces it.
        tblTitulos.setModel(new DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{
                }));
        // The handler it forwards to is empty, so a click only triggers the table's default
        // selection.
        tblTitulos.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblTitulosMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblTitulos);

        // In this panel's GridBagLayout, the button panel sits at gridy 5, the search panel at 6
        // and the table at 7. The table's weights of 1.0 with BOTH fill give it all spare space.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnConfirmar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Salvar");
        btnConfirmar.setMaximumSize(new java.awt.Dimension(105, 20));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(125, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(125, 25));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The save button sits alone in contatoPanel8 at gridx 0.
        contatoPanel8.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        add(contatoPanel8, gridBagConstraints);

        btnPesquisarRota.setText("Pesquisar Título por Rota");
        btnPesquisarRota.setMinimumSize(new java.awt.Dimension(200, 20));
        btnPesquisarRota.setPreferredSize(new java.awt.Dimension(200, 20));
        btnPesquisarRota.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarRotaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel1.add(btnPesquisarRota, gridBagConstraints);

        btnPesquisarTitulo.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarTitulo.setText("Pesquisar Título");
        btnPesquisarTitulo.setMinimumSize(new java.awt.Dimension(200, 20));
        btnPesquisarTitulo.setPreferredSize(new java.awt.Dimension(200, 20));
        btnPesquisarTitulo.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarTituloActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        // This shares row 3 with the route button at gridx 0. Empty grid columns take no width, so
        // the two buttons sit side by side, separated only by the 3-pixel left inset.
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel1.add(btnPesquisarTitulo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    private void btnPesquisarRotaActionPerformed(ActionEvent evt) {
        pesquisarTitulosPorRotaClientePedido();
    }

    private void tblTitulosMouseClicked(MouseEvent evt) {
    }

    private void btnPesquisarTituloActionPerformed(ActionEvent evt) {
        btnPesquisarTituloActionPerformed();
    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        btnConfirmarActionPerformed();
    }

    /**
     * Walks the selected routes down to each expedition's own invoice. getRotaClientePedidoPedido,
     * getPedido and getExpedicao must not return null, or the loops throw.
     */
    private void pesquisarTitulosPorRotaClientePedido() {
        List<Titulo> titulos = new ArrayList<>();
        List<RotaClientePedido> rotas = FinderFrame.find(DAOFactory.getInstance().getDAORotaClientePedido());

        // If the finder returns null, an empty list still reaches addRows below.
        if (rotas != null) {
            for (RotaClientePedido rota : rotas) {
                for (RotaClientePedidoPedido rotaPedido : rota.getRotaClientePedidoPedido()) {
                    for (Expedicao e : rotaPedido.getPedido().getExpedicao()) {
                        // Nothing is deduplicated. Two expeditions that share an invoice add that
                        // invoice's titles twice.
                        titulos.addAll(getTitulosAllNFePropria(e.getNotaFiscalPropria()));
                    }
                }
            }
        }

        // The route search passes false to addRows, while the title search passes true.
        tblTitulos.addRows(titulos, false);
    }

    private void btnPesquisarTituloActionPerformed() {
        // The result holds the titles picked in the finder. When it is null, the table is left
        // untouched.
        List titulosSelecionados = FinderFrame.find(DAOFactory.getInstance().getTituloDAO());
        if (titulosSelecionados != null) {
            tblTitulos.addRows(titulosSelecionados, true);
        }
    }

    private void btnConfirmarActionPerformed() {
        // Saving does nothing when the table has no object list.
        if (tblTitulos.getObjects() != null) {
            try {
                // Every row is taken to be a Titulo, because both searches add only titles.
                List<Titulo> titulos = tblTitulos.getObjects();
                // All rows go in one saveOrUpdateCollection call. The table is cleared only after
                // the call returns, so after a failure the rows stay on screen to be saved again.
                CoreService.saveOrUpdateCollection(titulos);
                DialogsHelper.showInfo("Títulos atualizados com sucesso!");
                tblTitulos.clearTable();
            } catch (ExceptionService ex) {
                // The exception details go to the log, while the user sees only a generic error.
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao salvar");
            }
        }
    }

    /**
     * Returns an empty list for a null invoice or payment list; payment entries are assumed
     * non-null, and entries whose title list is null are skipped.
     */
    private List<Titulo> getTitulosAllNFePropria(NotaFiscalPropria vo) {
        List<Titulo> titulos = new ArrayList<>();
        if (vo != null && vo.getInfPagamentoNfPropria() != null) {
            for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
                if (i.getTitulos() == null) {
                    continue;
                }
                // Titles are added in the order of payment entries, then in list order within each
                // entry.
                for (Titulo t : i.getTitulos()) {
                    titulos.add(t);
                }
            }
        }
        return titulos;
    }
}
