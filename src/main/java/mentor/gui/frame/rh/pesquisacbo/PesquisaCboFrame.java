/*
 * Shows a dialog for choosing a CBO through five linked combo boxes: grand group, principal
 * subgroup, subgroup, family and CBO. afterShow loads every grand group from its DAO, then
 * popularPrimeiro fills the lower levels from whatever is selected. Each popular method sends the
 * selected parent's codigo to the CBO search service and replaces the next combo's list.
 * itemStateChanged reruns these methods below whichever upper combo changed. Ok and Cancel set
 * cboG, which getCboG returns after the dialog is disposed.
 */
package mentor.gui.frame.rh.pesquisacbo;

import com.touchcomp.basementor.model.vo.Cbo;
import com.touchcomp.basementor.model.vo.CboFamilia;
import com.touchcomp.basementor.model.vo.CboGrandeGrupo;
import com.touchcomp.basementor.model.vo.CboSubGrupo;
import com.touchcomp.basementor.model.vo.CboSubGrupoPrincipal;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.WindowConstants;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The dialog is its own ItemListener, so one handler serves all five combos and tells them apart
 * by event source. The constructor loads no data; loading starts in afterShow.
 */
public class PesquisaCboFrame extends JDialog implements ItemListener, AfterShow {

    private TLogger logger = TLogger.get(PesquisaCboFrame.class);
    /**
     * Result of the dialog: the chosen Cbo, a Cbo with blank fields, or null after Cancel.
     */
    private com.touchcomp.basementor.model.vo.Cbo cboG;
    private ContatoButton btnCancelar;
    private ContatoButton btnLimparSelecaoBairro;
    private ContatoButton btnLimparSelecaoCidade;
    private ContatoButton btnLimparSelecaoLogradouro;
    private ContatoButton btnLimparSelecaoPais;
    private ContatoButton btnLimparSelecaoUf;
    private ContatoButton btnOk;
    /**
     * The five combos form a chain from cmbGGCbo down to cmbCBO. Each list is built from the item
     * selected in the combo above it, so a lower combo only has meaning together with the
     * selections above it.
     */
    private ContatoComboBox cmbCBO;
    private ContatoComboBox cmbFamiliaCBO;
    private ContatoComboBox cmbGGCbo;
    private ContatoComboBox cmbSubGrupo;
    private ContatoComboBox cmbSubGrupoPrincipal;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;

    /**
     * Creates new form PesquisaCboFrame
     */
    public PesquisaCboFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Listeners are added only after initComponents has built the combos, so building the form
        // triggers no service queries.
        cmbGGCbo.addItemListener(this);
        // cmbCBO is registered too, but itemStateChanged has no branch for it, so its events
        // change nothing.
        cmbCBO.addItemListener(this);
        cmbFamiliaCBO.addItemListener(this);
        cmbSubGrupo.addItemListener(this);
        cmbSubGrupoPrincipal.addItemListener(this);
        setTitle("Pesquisa de Cbo");
    }

    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        cmbGGCbo = new ContatoComboBox();
        cmbSubGrupoPrincipal = new ContatoComboBox();
        cmbSubGrupo = new ContatoComboBox();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        btnOk = new ContatoButton();
        cmbFamiliaCBO = new ContatoComboBox();
        cmbCBO = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        btnLimparSelecaoBairro = new ContatoButton();
        btnLimparSelecaoCidade = new ContatoButton();
        btnLimparSelecaoUf = new ContatoButton();
        btnLimparSelecaoPais = new ContatoButton();
        btnLimparSelecaoLogradouro = new ContatoButton();

        GroupLayout contatoPanel1Layout = new GroupLayout(contatoPanel1);
        contatoPanel1.setLayout(contatoPanel1Layout);
        contatoPanel1Layout.setHorizontalGroup(
                contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 100, Short.MAX_VALUE)
        );
        contatoPanel1Layout.setVerticalGroup(
                contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 100, Short.MAX_VALUE)
        );

        // Closing the window with the frame button disposes the dialog without touching cboG, so
        // getCboG gives whatever cboG already held, which is null unless Ok set it earlier.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // Column 0 of the grid stacks labels on even rows and combos on odd rows 1 to 9. Column 1
        // holds a clear button beside each combo, and row 10 holds the Ok and Cancel panel.
        getContentPane().setLayout(new GridBagLayout());

        // Minimum, preferred and maximum sizes are all 750 by 20. GridBagLayout falls back to
        // minimum sizes when space is short, so the combo keeps its width anyway.
        cmbGGCbo.setMaximumSize(new java.awt.Dimension(750, 20));
        cmbGGCbo.setMinimumSize(new java.awt.Dimension(750, 20));
        cmbGGCbo.setPreferredSize(new java.awt.Dimension(750, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(cmbGGCbo, gridBagConstraints);

        cmbSubGrupoPrincipal.setMaximumSize(new java.awt.Dimension(750, 20));
        cmbSubGrupoPrincipal.setMinimumSize(new java.awt.Dimension(750, 20));
        cmbSubGrupoPrincipal.setPreferredSize(new java.awt.Dimension(750, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        getContentPane().add(cmbSubGrupoPrincipal, gridBagConstraints);

        cmbSubGrupo.setMaximumSize(new java.awt.Dimension(750, 20));
        cmbSubGrupo.setMinimumSize(new java.awt.Dimension(750, 20));
        cmbSubGrupo.setPreferredSize(new java.awt.Dimension(750, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        getContentPane().add(cmbSubGrupo, gridBagConstraints);

        contatoLabel1.setText("Grande Grupo CBO");
        getContentPane().add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Sub Grupo Principal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Sub Grupo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        getContentPane().add(contatoLabel3, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new java.awt.Dimension(110, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(110, 20));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        contatoPanel2.add(btnCancelar, gridBagConstraints);

        btnOk.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnOk.setText("Ok");
        btnOk.setMinimumSize(new java.awt.Dimension(110, 20));
        btnOk.setPreferredSize(new java.awt.Dimension(110, 20));
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        contatoPanel2.add(btnOk, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        // The panel gets all spare height (weighty 1.0) and is anchored north, so a taller window
        // leaves empty space under the buttons instead of spreading the combo rows apart.
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        getContentPane().add(contatoPanel2, gridBagConstraints);

        cmbFamiliaCBO.setMaximumSize(new java.awt.Dimension(750, 20));
        cmbFamiliaCBO.setMinimumSize(new java.awt.Dimension(750, 20));
        cmbFamiliaCBO.setPreferredSize(new java.awt.Dimension(750, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        getContentPane().add(cmbFamiliaCBO, gridBagConstraints);

        cmbCBO.setMaximumSize(new java.awt.Dimension(750, 20));
        cmbCBO.setMinimumSize(new java.awt.Dimension(750, 20));
        cmbCBO.setPreferredSize(new java.awt.Dimension(750, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        getContentPane().add(cmbCBO, gridBagConstraints);

        contatoLabel4.setText("Família CBO");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        getContentPane().add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("CBO");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        getContentPane().add(contatoLabel5, gridBagConstraints);

        // Which level each clear button empties is set by its handler and its grid row, not by its
        // name. This one sits on row 7 beside cmbFamiliaCBO.
        btnLimparSelecaoBairro.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparSelecaoBairro.setText("Limpar Seleção");
        btnLimparSelecaoBairro.setToolTipText("Clique para Limpar a seleção");
        btnLimparSelecaoBairro.setMinimumSize(new java.awt.Dimension(137, 20));
        btnLimparSelecaoBairro.setPreferredSize(new java.awt.Dimension(137, 20));
        btnLimparSelecaoBairro.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparSelecaoBairroActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1.0 with a NORTHWEST anchor gives extra width to column 1 and keeps the button
        // at its left edge. The fixed-width combos in column 0 stay put.
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(btnLimparSelecaoBairro, gridBagConstraints);

        btnLimparSelecaoCidade.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparSelecaoCidade.setText("Limpar Seleção");
        btnLimparSelecaoCidade.setToolTipText("Clique para Limpar a seleção");
        btnLimparSelecaoCidade.setMinimumSize(new java.awt.Dimension(137, 20));
        btnLimparSelecaoCidade.setPreferredSize(new java.awt.Dimension(137, 20));
        btnLimparSelecaoCidade.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparSelecaoCidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(btnLimparSelecaoCidade, gridBagConstraints);

        btnLimparSelecaoUf.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparSelecaoUf.setText("Limpar Seleção");
        btnLimparSelecaoUf.setToolTipText("Clique para Limpar a seleção");
        btnLimparSelecaoUf.setMinimumSize(new java.awt.Dimension(137, 20));
        btnLimparSelecaoUf.setPreferredSize(new java.awt.Dimension(137, 20));
        btnLimparSelecaoUf.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparSelecaoUfActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(btnLimparSelecaoUf, gridBagConstraints);

        btnLimparSelecaoPais.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparSelecaoPais.setText("Limpar Seleção");
        btnLimparSelecaoPais.setToolTipText("Clique para Limpar a seleção");
        btnLimparSelecaoPais.setMinimumSize(new java.awt.Dimension(137, 20));
        btnLimparSelecaoPais.setPreferredSize(new java.awt.Dimension(137, 20));
        btnLimparSelecaoPais.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparSelecaoPaisActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(btnLimparSelecaoPais, gridBagConstraints);

        btnLimparSelecaoLogradouro.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparSelecaoLogradouro.setText("Limpar Seleção");
        btnLimparSelecaoLogradouro.setToolTipText("Clique para Limpar a seleção");
        btnLimparSelecaoLogradouro.setMinimumSize(new java.awt.Dimension(137, 20));
        btnLimparSelecaoLogradouro.setPreferredSize(new java.awt.Dimension(137, 20));
        btnLimparSelecaoLogradouro.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparSelecaoLogradouroActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(btnLimparSelecaoLogradouro, gridBagConstraints);

        // pack sizes the dialog to the preferred sizes: about 750 plus 137 pixels wide for a combo
        // and its clear button.
        pack();
    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        // Cancel always nulls the result, even if Ok had set it before, so the caller sees null.
        cboG = null;
        dispose();
    }

    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {
        // Delegates to the no-argument overload, which holds the logic for choosing the result.
        btnOkActionPerformed();
    }

    private void btnLimparSelecaoPaisActionPerformed(java.awt.event.ActionEvent evt) {
        // Deselecting fires an item event, and the cascade in itemStateChanged runs before the
        // next lines. The clearData calls that follow then empty all four lower combos, whatever
        // the cascade loaded.
        cmbGGCbo.setSelectedIndex(-1);
        cmbSubGrupoPrincipal.clearData();
        cmbSubGrupo.clearData();
        cmbCBO.clearData();
        cmbFamiliaCBO.clearData();
    }

    private void btnLimparSelecaoUfActionPerformed(java.awt.event.ActionEvent evt) {
        // Clears the principal subgroup selection and empties the three levels below it. The grand
        // group is kept.
        cmbSubGrupoPrincipal.setSelectedIndex(-1);
        cmbSubGrupo.clearData();
        cmbCBO.clearData();
        cmbFamiliaCBO.clearData();
    }

    private void btnLimparSelecaoCidadeActionPerformed(java.awt.event.ActionEvent evt) {
        // Clears the subgroup selection and empties the family and CBO lists.
        cmbSubGrupo.setSelectedIndex(-1);
        cmbCBO.clearData();
        cmbFamiliaCBO.clearData();
    }

    private void btnLimparSelecaoBairroActionPerformed(java.awt.event.ActionEvent evt) {
        // Clears the family selection and empties only the CBO list.
        cmbFamiliaCBO.setSelectedIndex(-1);
        cmbCBO.clearData();
    }

    private void btnLimparSelecaoLogradouroActionPerformed(java.awt.event.ActionEvent evt) {
        // Clears only the final CBO selection. Ok then falls back to the family branch if a family
        // is still selected.
        cmbCBO.setSelectedIndex(-1);
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Swing fires a DESELECTED and a SELECTED event when the selection changes, and both
        // arrive here without any check of the state. Each branch refreshes the levels below its
        // source from top to bottom. The order matters because each popular method reads the
        // selection the previous one has just set.
        if (e.getSource().equals(cmbGGCbo)) {
            popularSubGrupoPrincipal();
            popularSubGrupo();
            popularFamiliaCbo();
            popularCbo();
        } else if (e.getSource().equals(cmbSubGrupoPrincipal)) {
            popularSubGrupo();
            popularFamiliaCbo();
            popularCbo();
        } else if (e.getSource().equals(cmbSubGrupo)) {
            popularFamiliaCbo();
            popularCbo();
        } else if (e.getSource().equals(cmbFamiliaCBO)) {
            popularCbo();
        }
    }

    /**
     * Runs the same chain as a grand group change. It is used once grand groups are loaded, so the
     * descendants of the first selected grand group appear without any user action.
     */
    public void popularPrimeiro() {
        popularSubGrupoPrincipal();
        popularSubGrupo();
        popularFamiliaCbo();
        popularCbo();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Loads every grand group with no filter. The result is a raw List that goes straight
            // into the combo model.
            List aux = Service.simpleFindAll(DAOFactory.getInstance().getCboGrandeGrupoDAO());

            // A null or empty result stops the dialog with a FrameDependenceException that links
            // to CboGrandeGrupo, telling the user to register grand groups first.
            if (aux == null || aux.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(CboGrandeGrupo.class).setTexto("Primeiro, cadastre os Grandes Grupos de Cbo!"));
            }
            // A DefaultComboBoxModel built from a non-empty array selects its first element. This
            // gives popularPrimeiro a selected grand group to start from.
            cmbGGCbo.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Service failures are logged and rethrown as FrameDependenceException, with the
            // service message appended directly after the fixed text.
            throw new FrameDependenceException("Erro ao pesquisar os Grandes Grupos de Cbo."+ ex.getMessage());
        }
        // Reached only after the grand groups loaded, because both failure paths above throw.
        popularPrimeiro();
    }

    private void popularSubGrupoPrincipal() {
        // Example: if grand group G is selected, its codigo goes under the attribute "codigo" to
        // the operation findSubGrupoPrincipal. The first returned principal subgroup then becomes
        // selected.
        CboGrandeGrupo p = ((CboGrandeGrupo) cmbGGCbo.getSelectedItem());
        // With no grand group selected, the method returns without touching any combo.
        if (p != null) {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("codigo", p.getCodigo());
            try {
                List subGrupoPrincipal = ((List) ServiceFactory.getPesquisaCboService().execute(request, "findSubGrupoPrincipal"));
                if ((subGrupoPrincipal != null) && (!subGrupoPrincipal.isEmpty())) {
                    cmbSubGrupoPrincipal.setModel(new DefaultComboBoxModel(subGrupoPrincipal.toArray()));
                } else {
                    // An empty or null result clears the principal subgroups but shows no message.
                    cmbSubGrupoPrincipal.clearData();
                }
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                // Errors here are only logged, with no dialog, unlike popularSubGrupo and
                // popularFamiliaCbo.
                cmbSubGrupoPrincipal.clearData();
            }
            // Family and CBO are emptied after any load attempt, success or failure. The callers'
            // chain then refills them from the new selections.
            cmbFamiliaCBO.clearData();
            cmbCBO.clearData();
        }
    }

    private void popularSubGrupo() {
        // Takes the selected principal subgroup's codigo and queries findSubGrupo.
        CboSubGrupoPrincipal p = ((CboSubGrupoPrincipal) cmbSubGrupoPrincipal.getSelectedItem());
        if (p != null) {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("codigo", p.getCodigo());
            try {
                List subGrupo = ((List) ServiceFactory.getPesquisaCboService().execute(request, "findSubGrupo"));
                if ((subGrupo != null) && (!subGrupo.isEmpty())) {
                    // Family and CBO are cleared before the new subgroup model is set, and only
                    // when subgroups were found.
                    cmbFamiliaCBO.clearData();
                    cmbCBO.clearData();
                    cmbSubGrupo.setModel(new DefaultComboBoxModel(subGrupo.toArray()));
                } else {
                    cmbSubGrupo.clearData();
                }
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                // Unlike the principal subgroup and CBO loaders, a failure here also shows an
                // error dialog to the user.
                DialogsHelper.showError("Erro ao pesquisar os Sub Grupos.");
                cmbSubGrupo.clearData();
            }
        } else {
            // With no principal subgroup selected, the subgroup list is emptied, so the later
            // family and CBO steps also have no parent.
            cmbSubGrupo.clearData();
        }
    }

    private void popularFamiliaCbo() {
        // Takes the selected subgroup's codigo and queries findFamiliaCbo. It follows the same
        // pattern as popularSubGrupo, but never clears cmbCBO itself.
        CboSubGrupo p = ((CboSubGrupo) cmbSubGrupo.getSelectedItem());
        if (p != null) {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("codigo", p.getCodigo());
            try {
                List familiaCbo = ((List) ServiceFactory.getPesquisaCboService().execute(request, "findFamiliaCbo"));
                if ((familiaCbo != null) && (!familiaCbo.isEmpty())) {
                    cmbFamiliaCBO.setModel(new DefaultComboBoxModel(familiaCbo.toArray()));
                } else {
                    cmbFamiliaCBO.clearData();
                }
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                // Reports the failure in a dialog, then empties the family list.
                DialogsHelper.showError("Erro ao pesquisar as Famílias Cbo.");
                cmbFamiliaCBO.clearData();
            }
        } else {
            cmbFamiliaCBO.clearData();
        }
    }

    private void popularCbo() {
        // Last step of the chain: the selected family's codigo is sent to findCbo, which fills the
        // final combo.
        CboFamilia p = ((CboFamilia) cmbFamiliaCBO.getSelectedItem());
        if (p != null) {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("codigo", p.getCodigo());
            try {
                List cbo = ((List) ServiceFactory.getPesquisaCboService().execute(request, "findCbo"));
                if ((cbo != null) && (!cbo.isEmpty())) {
                    cmbCBO.setModel(new DefaultComboBoxModel(cbo.toArray()));
                } else {
                    cmbCBO.clearData();
                }
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                // CBO load failures are logged only. The combo is emptied, so Ok falls back to the
                // family branch.
                cmbCBO.clearData();
            }
        } else {
            cmbCBO.clearData();
        }
    }

    /**
     * Read after the dialog closes. The result is null after Cancel or window close, or when Ok
     * found neither a CBO nor a family selected.
     */
    public Cbo getCboG() {
        return cboG;
    }

    private void btnOkActionPerformed() {
        // A selected CBO wins. A selected family alone gives a blank Cbo, and with neither, cboG
        // is left as it was.
        if (cmbCBO.getSelectedItem() != null) {
            cboG = (Cbo) cmbCBO.getSelectedItem();
        } else if (cmbFamiliaCBO.getSelectedItem() != null) {
            // The blank Cbo has empty tipo, codigo and descricao and a null identificador. The
            // null identificador sets it apart from a Cbo loaded through the service.
            cboG = new Cbo();
            cboG.setTipo("");
            cboG.setCodigo("");
            cboG.setDescricao("");
            cboG.setIdentificador(null);
        }
        // Ok always disposes the dialog, whichever branch ran, so the caller gets control back
        // with cboG set.
        dispose();
    }
}
