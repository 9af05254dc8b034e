/*
 * Shows a dialog where the user picks a city through three cascading combo boxes: country, then
 * federative unit, then city. afterShow loads every country ordered by descricao and, when a
 * logged company exists, preselects its address's country, unit and city. Each country or unit
 * selection reaches itemStateChanged, which queries the next level's entries and replaces that
 * combo's model. Confirming, by button or F1, stores the chosen city for getCidade and disposes
 * the dialog; cancelling, by button or F2, nulls it and disposes. Each clear button resets one
 * level and empties the levels beneath it.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Pais;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

/**
 * The dialog is its own item, action and keyboard listener, and each handler dispatches by
 * comparing the event source or key code. The combos start empty until afterShow fills the country
 * list.
 */
public class PesquisaEnderecosPedComFrame extends JDialog implements ItemListener, AfterShow, ActionListener, OuvirEventosTeclado {

    private final TLogger logger = TLogger.get(PesquisaEnderecosPedComFrame.class);

    /**
     * Result read through getCidade: set only by a confirmed selection and reset to null by
     * cancel, so it stays null until a city is confirmed.
     */
    private Cidade cidade;

    private ContatoButton btnCancelar1;
    private ContatoButton btnConfirmar;
    private ContatoButton btnLimparSelecaoCidade;
    private ContatoButton btnLimparSelecaoPais;
    private ContatoButton btnLimparSelecaoUf;
    private ContatoComboBox cmbCidade;
    private ContatoComboBox cmbPais;
    private ContatoComboBox cmbUnidadeFederativa;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;

    /**
     * Builds the widgets first, because the listener registrations below need the combo and button
     * fields to exist. The parent and modal flag go straight to JDialog.
     */
    public PesquisaEnderecosPedComFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();

        // All three combos report to itemStateChanged, but city changes match neither branch there
        // and so trigger no reload.
        cmbPais.addItemListener(this);
        cmbCidade.addItemListener(this);
        cmbUnidadeFederativa.addItemListener(this);

        this.setTitle("Pesquisa de Endereços");

        btnCancelar1.addActionListener(this);
        btnConfirmar.addActionListener(this);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        cmbPais = new ContatoComboBox();
        cmbUnidadeFederativa = new ContatoComboBox();
        cmbCidade = new ContatoComboBox();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        btnLimparSelecaoCidade = new ContatoButton();
        btnLimparSelecaoUf = new ContatoButton();
        btnLimparSelecaoPais = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        btnCancelar1 = new ContatoButton();
        btnConfirmar = new ContatoButton();

        javax.swing.GroupLayout contatoPanel1Layout = new javax.swing.GroupLayout(contatoPanel1);
        contatoPanel1.setLayout(contatoPanel1Layout);
        contatoPanel1Layout.setHorizontalGroup(
                contatoPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 100, Short.MAX_VALUE)
                );
        contatoPanel1Layout.setVerticalGroup(
                contatoPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 100, Short.MAX_VALUE)
                );

        // Closing from the window frame only disposes the dialog and leaves cidade as it was, so a
        // caller sees null unless a city was confirmed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        // Combos sit in column 0 at rows 1, 3 and 5, under labels at rows 0, 2 and 4, each with
        // its clear button beside it in column 1.
        cmbPais.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        cmbPais.setMinimumSize(new java.awt.Dimension(350, 30));
        cmbPais.setPreferredSize(new java.awt.Dimension(350, 30));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(cmbPais, gridBagConstraints);

        cmbUnidadeFederativa.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        cmbUnidadeFederativa.setMinimumSize(new java.awt.Dimension(350, 30));
        cmbUnidadeFederativa.setPreferredSize(new java.awt.Dimension(350, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        getContentPane().add(cmbUnidadeFederativa, gridBagConstraints);

        cmbCidade.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        cmbCidade.setMinimumSize(new java.awt.Dimension(350, 30));
        cmbCidade.setPreferredSize(new java.awt.Dimension(350, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        getContentPane().add(cmbCidade, gridBagConstraints);

        contatoLabel1.setText("País");
        contatoLabel1.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        getContentPane().add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Unidade Federativa");
        contatoLabel2.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Cidade");
        contatoLabel3.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        getContentPane().add(contatoLabel3, gridBagConstraints);

        // This panel sits alone at row 10 with weighty 1.0, so it takes up the extra vertical
        // space and keeps the fields packed at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        getContentPane().add(contatoPanel2, gridBagConstraints);

        btnLimparSelecaoCidade.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparSelecaoCidade.setText("Limpar Seleção");
        btnLimparSelecaoCidade.setToolTipText("Clique para Limpar a seleção");
        btnLimparSelecaoCidade.setMinimumSize(new java.awt.Dimension(137, 30));
        btnLimparSelecaoCidade.setPreferredSize(new java.awt.Dimension(137, 30));
        // The clear buttons use their own anonymous listeners, unlike confirm and cancel, which go
        // through this class's actionPerformed.
        btnLimparSelecaoCidade.addActionListener(new java.awt.event.ActionListener() {
            @Override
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
        btnLimparSelecaoUf.setMinimumSize(new java.awt.Dimension(137, 30));
        btnLimparSelecaoUf.setPreferredSize(new java.awt.Dimension(137, 30));
        btnLimparSelecaoUf.addActionListener(new java.awt.event.ActionListener() {
            @Override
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
        btnLimparSelecaoPais.setMinimumSize(new java.awt.Dimension(137, 30));
        btnLimparSelecaoPais.setPreferredSize(new java.awt.Dimension(137, 30));
        btnLimparSelecaoPais.addActionListener(new java.awt.event.ActionListener() {
            @Override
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

        btnCancelar1.setText("F2 - Cancelar");
        btnCancelar1.setFont(new java.awt.Font("Ubuntu", 1, 19)); // NOI18N
        btnCancelar1.setMaximumSize(new java.awt.Dimension(250, 25));
        btnCancelar1.setMinimumSize(new java.awt.Dimension(250, 25));
        btnCancelar1.setPreferredSize(new java.awt.Dimension(250, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        contatoPanel3.add(btnCancelar1, gridBagConstraints);

        btnConfirmar.setText("F1 - Confirmar");
        btnConfirmar.setFont(new java.awt.Font("Ubuntu", 1, 19)); // NOI18N
        btnConfirmar.setMaximumSize(new java.awt.Dimension(250, 25));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(250, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(250, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        contatoPanel3.add(btnConfirmar, gridBagConstraints);

        // The confirm and cancel panel spans both columns at row 11, below every field row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(contatoPanel3, gridBagConstraints);

        pack();
    }

    /**
     * Deselecting the country makes popularUF find no selection and leave the unit list untouched.
     * The explicit clears below are what empty the unit and city combos.
     */
    private void btnLimparSelecaoPaisActionPerformed(java.awt.event.ActionEvent evt) {
        cmbPais.setSelectedIndex(-1);
        cmbUnidadeFederativa.clearData();
        cmbCidade.clearData();
    }

    /**
     * Same pattern one level down: the unit is deselected and the city list is emptied, while the
     * country stays selected.
     */
    private void btnLimparSelecaoUfActionPerformed(java.awt.event.ActionEvent evt) {
        cmbUnidadeFederativa.setSelectedIndex(-1);
        cmbCidade.clearData();
    }

    /**
     * Only the city is deselected, and no level sits below it. Confirm then reports "Selecione uma
     * cidade." until another city is picked.
     */
    private void btnLimparSelecaoCidadeActionPerformed(java.awt.event.ActionEvent evt) {
        cmbCidade.setSelectedIndex(-1);
    }

    /**
     * Runs for every item event, selection or deselection, with no state check. Each reload reads
     * the combo's current selection, so a reload triggered during a deselection sees whatever item
     * is selected at that moment.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbPais)) {
            popularUF();
        } else if (e.getSource().equals(cmbUnidadeFederativa)) {
            popularCidade();
        }
    }

    /**
     * Any ExceptionService from the country query is logged and rethrown as
     * FrameDependenceException. A failure in a dependent search is instead reported inside
     * popularUF or popularCidade.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // The country list replaces the combo's model completely, so afterShow run a second
            // time reloads it from scratch.
            List aux = Service.simpleFindAll(DAOFactory.getInstance().getDAOPais(), "descricao");
            cmbPais.setModel(new javax.swing.DefaultComboBoxModel<>(aux.toArray()));
            // The three calls must run in this order. Each selecionar call searches a model that
            // the item listener has just filled from the previous selection, so selecting the unit
            // before the country would search an empty or stale unit list.
            if (StaticObjects.getLogedEmpresa() != null) {
                selecionarPais(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getPais());
                selecionarUnidadeFederativa(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf());
                selecionarCidade(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade());
            }
        } catch (ExceptionService ex) {
            // The original exception is kept only in the log. The caller gets a new
            // FrameDependenceException with a fixed message.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Países.");
        }
    }

    /**
     * Matches by identifier rather than object identity, because the company's Pais and the listed
     * ones come from separate queries. The scan stops at the first match, and when nothing matches
     * the current selection stays. selecionarUnidadeFederativa and selecionarCidade below follow
     * the same scheme on their own combos.
     */
    private void selecionarPais(Pais p) {
        DefaultComboBoxModel f = (DefaultComboBoxModel) cmbPais.getModel();
        for (int i = 0; i < f.getSize(); i++) {
            Pais pa = (Pais) f.getElementAt(i);
            if (p.getIdentificador().equals(pa.getIdentificador().longValue())) {
                cmbPais.setSelectedIndex(i);
                break;
            }
        }
    }

    private void selecionarUnidadeFederativa(UnidadeFederativa p) {
        DefaultComboBoxModel f = (DefaultComboBoxModel) cmbUnidadeFederativa.getModel();
        for (int i = 0; i < f.getSize(); i++) {
            UnidadeFederativa pa = (UnidadeFederativa) f.getElementAt(i);
            if (p.getIdentificador().equals(pa.getIdentificador().longValue())) {
                cmbUnidadeFederativa.setSelectedIndex(i);
                break;
            }
        }
    }

    private void selecionarCidade(Cidade p) {
        DefaultComboBoxModel f = (DefaultComboBoxModel) cmbCidade.getModel();
        for (int i = 0; i < f.getSize(); i++) {
            Cidade pa = (Cidade) f.getElementAt(i);
            if (p.getIdentificador().equals(pa.getIdentificador().longValue())) {
                cmbCidade.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * Fetches the units whose pais is the selected country, ordered by sigla, and swaps them into
     * the unit combo as a new model. A search failure shows an error and empties the unit combo
     * rather than leaving the previous country's units listed.
     */
    private void popularUF() {
        Pais p = (Pais) cmbPais.getSelectedItem();
        // With no country selected, for example after the country clear button, nothing happens
        // here, and the caller handles emptying the lower levels.
        if (p != null) {
            BaseCriteria b = BaseCriteria.create(UnidadeFederativa.class);
            b.and().equal("pais", p);
            b.ascend("sigla");
            try {
                List ufs = Service.executeSearch(b);
                cmbUnidadeFederativa.setModel(new javax.swing.DefaultComboBoxModel<>(ufs.toArray()));
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as Unidades Federativas.");
                cmbUnidadeFederativa.clearData();
            }
        }
    }

    /**
     * Fetches the cities whose uf is the selected unit, ordered by descricao. A failed search
     * shows an error and empties the city combo.
     */
    private void popularCidade() {
        UnidadeFederativa p = (UnidadeFederativa) cmbUnidadeFederativa.getSelectedItem();
        if (p != null) {
            BaseCriteria b = BaseCriteria.create(Cidade.class);
            b.and().equal("uf", p);
            b.ascend("descricao");
            try {
                List cidades = Service.executeSearch(b);
                cmbCidade.setModel(new javax.swing.DefaultComboBoxModel<>(cidades.toArray()));
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as Cidades.");
                cmbCidade.clearData();
            }
        } else {
            // Unlike popularUF, a missing unit selection empties the city combo here, so no city
            // from a previous unit can still be confirmed.
            cmbCidade.clearData();
        }
    }

    /**
     * Meant to be read after the dialog closes. It returns the confirmed city, or null after
     * cancel or when nothing was confirmed.
     */
    public Cidade getCidade() {
        return cidade;
    }

    /**
     * With no city selected, an info message appears and the dialog stays open with cidade
     * unchanged. Otherwise the city is stored before dispose, so getCidade sees it once the dialog
     * is gone.
     */
    private void btnOkActionPerformed() {
        if (cmbCidade.getSelectedItem() == null) {
            DialogsHelper.showInfo("Selecione uma cidade.");
            return;
        }
        cidade = (Cidade) cmbCidade.getSelectedItem();
        this.dispose();
    }

    /**
     * Only the confirm and cancel buttons reach this handler, since the clear buttons have their
     * own listeners.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnConfirmar)) {
            btnOkActionPerformed();
        } else if (e.getSource().equals(btnCancelar1)) {
            btnCancelar();
        }
    }

    /**
     * F1 and F2 map to the same actions as the confirm and cancel buttons, so both paths check for
     * a city and dispose in the same way.
     */
    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            btnOkActionPerformed();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F2) {
            btnCancelar();
        }
    }

    /**
     * Clears cidade before disposing, so a cancel after an earlier confirmation still makes
     * getCidade return null.
     */
    private void btnCancelar() {
        cidade = null;
        this.dispose();
    }
}
