/*
 * Runs a modal picker where the user selects a product, then a culture and a pest or target, and
 * returns the three together as a ConsultaRelacao. showDialog builds the dialog, seeds it through
 * afterShow, and blocks in setVisible until confirmar or the window close disposes it, then reads
 * result. The culture search fills cmbCulturas from the product's sync code, and the pest search
 * uses the product plus the selected culture. Both searches map remote ids to local records by
 * sync code for the WEB_RECEITA provider. A new culture selection or a fresh culture list empties
 * cmbPragas, so the pest search must run again after the culture changes.
 */
package mentor.gui.frame.agronegocio.receitaagronomica;

import com.touchcomp.basementor.constants.enums.receitaagronomica.EnumConstProvedorRecAgro;
import com.touchcomp.basementor.model.vo.Cultura;
import com.touchcomp.basementor.model.vo.PragaAlvo;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.integracoesterceiros.webreceita.auxmodel.TempCulturas;
import com.touchcomp.basementorservice.integracoesterceiros.webreceita.auxmodel.TempPragas;
import com.touchcomp.basementorservice.integracoesterceiros.webreceita.consultarelacao.CliWebConsultaRelacaoImpl;
import com.touchcomp.basementorservice.integracoesterceiros.webreceita.culturas.CliWebReceitaCulturasImpl;
import com.touchcomp.basementorservice.service.impl.cultura.ServiceCulturaImpl;
import com.touchcomp.basementorservice.service.impl.pragaalvo.ServicePragaAlvoImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;

import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

public class ConsultaRelacaoSimplificadoFrame extends JDialog {

    /**
     * Stays null unless confirmar passes all its checks, so a dialog closed any other way makes
     * showDialog return null.
     */
    private ConsultaRelacao result;
    private ContatoSearchButton btnConsultarCulturas;
    private ContatoSearchButton btnConsultarPragas;
    private ContatoComboBox cmbCulturas;
    private ContatoComboBox cmbPragas;
    private ContatoConfirmButton contatoConfirmButton1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoLabel lblDadosCarregados;
    /**
     * Holds the chosen product; both searches and confirmar read it first and stop silently when
     * it is empty.
     */
    private ProdutoSearchFrame pnlProduto;
    
    
    
    /**
     * showDialog passes modal as true, which makes setVisible block until the dialog is disposed.
     */
    public ConsultaRelacaoSimplificadoFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * Content-pane rows are product at gridy 1, culture panel at 5, pest panel at 9 and the
     * confirm button at 11; GridBagLayout only uses their relative order, so the gaps between
     * numbers leave no empty space.
     */
    private void initComponents() {

        pnlProduto = new ProdutoSearchFrame();
        contatoPanel2 = new ContatoPanel();
        contatoConfirmButton1 = new ContatoConfirmButton();
        contatoPanel3 = new ContatoPanel();
        btnConsultarPragas = new ContatoSearchButton();
        contatoLabel2 = new ContatoLabel();
        cmbPragas = new ContatoComboBox();
        contatoPanel4 = new ContatoPanel();
        cmbCulturas = new ContatoComboBox();
        lblDadosCarregados = new ContatoLabel();
        btnConsultarCulturas = new ContatoSearchButton();
        contatoLabel1 = new ContatoLabel();

        // Closing from the title bar disposes without touching result, which ends the modal wait
        // with a null return.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(pnlProduto, gridBagConstraints);

        contatoConfirmButton1.setText("Confirmar");
        contatoConfirmButton1.setMinimumSize(new Dimension(120, 25));
        contatoConfirmButton1.setPreferredSize(new Dimension(120, 25));
        contatoConfirmButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoConfirmButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(contatoConfirmButton1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        getContentPane().add(contatoPanel2, gridBagConstraints);

        btnConsultarPragas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConsultarPragasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(btnConsultarPragas, gridBagConstraints);

        contatoLabel2.setText("Pragas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel2, gridBagConstraints);

        cmbPragas.setMinimumSize(new Dimension(350, 25));
        cmbPragas.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        contatoPanel3.add(cmbPragas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        getContentPane().add(contatoPanel3, gridBagConstraints);

        cmbCulturas.setMinimumSize(new Dimension(350, 25));
        cmbCulturas.setPreferredSize(new Dimension(350, 25));
        // Selecting a culture triggers clearing of the pest list, because pests loaded for one
        // culture do not apply to another.
        cmbCulturas.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbCulturasItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        contatoPanel4.add(cmbCulturas, gridBagConstraints);

        // Blue status label whose text changes after each successful load.
        lblDadosCarregados.setForeground(new Color(0, 0, 255));
        lblDadosCarregados.setText("Informe os dados para carregar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(4, 0, 4, 0);
        contatoPanel4.add(lblDadosCarregados, gridBagConstraints);

        btnConsultarCulturas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConsultarCulturasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(btnConsultarCulturas, gridBagConstraints);

        contatoLabel1.setText("Cultura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        getContentPane().add(contatoPanel4, gridBagConstraints);

        // The size computed here is replaced by the fixed 665x300 that showDialog sets afterwards.
        pack();
    }

    private void contatoConfirmButton1ActionPerformed(ActionEvent evt) {
        confirmar();
    }

    private void cmbCulturasItemStateChanged(ItemEvent evt) {
        // A selection change also fires DESELECTED for the old item; acting only on SELECTED
        // clears the pests once per change.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            cmbPragas.setModel(new DefaultComboBoxModel<>());
        }
    }

    private void btnConsultarPragasActionPerformed(ActionEvent evt) {
        consultarAlvosPragas();
    }

    private void btnConsultarCulturasActionPerformed(ActionEvent evt) {
        consultarCulturas();
    }

    /**
     * Seeds and sizes the dialog before setVisible, because that call blocks until disposal, and
     * only then reads result.
     */
    public static ConsultaRelacao showDialog(Produto produto, Cultura cultura) {
        ConsultaRelacaoSimplificadoFrame dialog = new ConsultaRelacaoSimplificadoFrame(MainFrame.getInstance(), true);
        dialog.afterShow(produto, cultura);
        dialog.setSize(new Dimension(665, 300));
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return dialog.result;
    }

    private void afterShow(Produto produto, Cultura cultura) {
        pnlProduto.setAndShowCurrentObject(produto);
        // The cultures combo starts with no model entries, so the given culture is added to it.
        // Use the search button to load the real list.
        if (cultura != null) {
            cmbCulturas.addItem(cultura);
        }
    }

    /**
     * Looks up pests only when both a product and a culture are chosen; otherwise it returns
     * without any message.
     */
    private void consultarAlvosPragas() {
        try {
            Produto prod = (Produto) pnlProduto.getCurrentObject();
            if (prod == null) {
                return;
            }
            Cultura cultura = (Cultura) cmbCulturas.getSelectedItem();
            if (cultura == null) {
                return;
            }
            CliWebConsultaRelacaoImpl cli = Context.get(CliWebConsultaRelacaoImpl.class);
            // The remote lookup takes the culture and product entities and returns one entry per
            // related pest or target.
            List<TempPragas> ret = cli.consultaRelacaoPragas(cultura, prod);
            // A null reply and an empty list are handled alike with an info message, leaving the
            // pest combo as it was.
            if (ret == null || ret.size() == 0) {
                DialogsHelper.showInfo("Nenhuma relação encontrada para os dados informados: "
                        + "\n\nProduto: " + prod + "\nCultura: " + cultura);
                return;
            }
            List<PragaAlvo> aux = new LinkedList<PragaAlvo>();
            boolean showMessage = false;
            for (TempPragas dto : ret) {
                // Each remote id becomes a sync code through String.valueOf, so an id of 12 is
                // looked up as "12" for the WEB_RECEITA provider.
                PragaAlvo temp = Context.get(ServicePragaAlvoImpl.class).getByCodSincronizacao(String.valueOf(dto.getIdAlvo()), EnumConstProvedorRecAgro.WEB_RECEITA);
                if (temp != null) {
                    aux.add(temp);
                } else {
                    showMessage = true;
                }
            }
            // All or nothing: if 3 ids come back and only 2 match local records, nothing is loaded
            // and the message is shown instead.
            if (showMessage) {
                DialogsHelper.showInfo("Algumas Pragas/Alvos não estão sincronizados. Sincronize no recurso 38 - Web Receita Sincronizador. ");
                return;
            }
            // Replaces the whole pest model, so any earlier list and selection are dropped.
            cmbPragas.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            lblDadosCarregados.setText("Dados Carregados.");
        } catch (Exception ex) {
            TLogger.get(this.getClass()).error(ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Culture search needs only the product, and it sends the product's sync code rather than the
     * entity.
     */
    private void consultarCulturas() {
        try {
            Produto prod = (Produto) pnlProduto.getCurrentObject();
            if (prod == null) {
                return;
            }
            CliWebReceitaCulturasImpl cli = Context.get(CliWebReceitaCulturasImpl.class);
            List<TempCulturas> ret = cli.consultaCultura(prod.getCodSincronizacao());
            if (ret == null || ret.size() == 0) {
                DialogsHelper.showInfo("Nenhuma relação encontrada para os dados informados: "
                        + "\n\nProduto: " + prod);
                return;
            }
            List<Cultura> aux = new LinkedList<Cultura>();
            boolean showMessage = false;
            for (TempCulturas dto : ret) {
                // Same mapping as for pests: each remote culture id, turned into a string, is
                // matched by sync code under WEB_RECEITA.
                Cultura temp = Context.get(ServiceCulturaImpl.class).getByCodSincronizacao(String.valueOf(dto.getIdCultura()), EnumConstProvedorRecAgro.WEB_RECEITA);
                if (temp != null) {
                    aux.add(temp);
                } else {
                    showMessage = true;
                }
            }
            // Any unmatched culture blocks the load, so cmbCulturas keeps its earlier contents,
            // including a culture seeded by afterShow.
            if (showMessage) {
                DialogsHelper.showInfo("Algumas Pragas/Alvos não estão sincronizados. Sincronize no recurso 38 - Web Receita Sincronizador. ");
                return;
            }
            // Loading cultures clears cmbPragas, so pests loaded for an earlier culture are
            // not kept.
            cmbPragas.setModel(new DefaultComboBoxModel<>());
            // The new model replaces the seeded culture as well as any list loaded earlier.
            cmbCulturas.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            lblDadosCarregados.setText("Culturas carregadas.");
        } catch (Exception ex) {
            TLogger.get(this.getClass()).error(ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Checks product, then culture, then pest; only a missing culture or pest shows a message, and
     * the result is built only when all three are present.
     */
    private void confirmar() {
        Produto prod = (Produto) pnlProduto.getCurrentObject();
        if (prod == null) {
            return;
        }
        Cultura cultura = (Cultura) cmbCulturas.getSelectedItem();
        if (cultura == null) {
            DialogsHelper.showInfo("Selecione uma cultura.");
            return;
        }
        PragaAlvo pragaAlvo = (PragaAlvo) cmbPragas.getSelectedItem();
        if (pragaAlvo == null) {
            DialogsHelper.showInfo("Selecione uma praga/alvo.");
            return;
        }
        this.result = new ConsultaRelacao();
        this.result.setCultura(cultura);
        this.result.setProduto(prod);
        this.result.setPragaAlvo(pragaAlvo);
        // Disposing ends the modal wait in showDialog, which then returns the result just stored.
        dispose();
    }

    /**
     * Plain holder for the three selections, filled only by confirmar and handed to the caller of
     * showDialog.
     */
    public static class ConsultaRelacao {

        private Produto produto;
        private Cultura cultura;
        private PragaAlvo pragaAlvo;

        public Produto getProduto() {
            return produto;
        }

        public Cultura getCultura() {
            return cultura;
        }

        public PragaAlvo getPragaAlvo() {
            return pragaAlvo;
        }

        public void setProduto(Produto produto) {
            this.produto = produto;
        }

        public void setCultura(Cultura cultura) {
            this.cultura = cultura;
        }

        public void setPragaAlvo(PragaAlvo pragaAlvo) {
            this.pragaAlvo = pragaAlvo;
        }



    }
}
