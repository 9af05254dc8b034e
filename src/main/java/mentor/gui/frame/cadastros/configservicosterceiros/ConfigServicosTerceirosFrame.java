/*
 * Swing form that edits a ConfigServicosTerceiros record: an identifier, an upper-cased
 * description, a service key chosen from EnumConstConfigServicosTerceiros, and a table of item
 * rows. currentObjectToScreen copies a loaded record into the widgets, and screenToCurrentObject
 * builds a new record from them and links every table item back to it. Picking a key in the combo,
 * or pressing Atualizar, fills the table with the item keys declared by that service's constants
 * enum. A selection change first empties the table, while Atualizar only adds the keys that are
 * not yet there. The update timestamp has no widget, so it is kept in a field between loading and
 * saving.
 */
package mentor.gui.frame.cadastros.configservicosterceiros;

import com.touchcomp.basementor.constants.enums.configservicosterceiros.EnumConstConfigServicosTerceiros;
import com.touchcomp.basementor.constants.enums.configservicosterceiros.impl.ConstantsEnvioMensagens;
import com.touchcomp.basementor.constants.enums.configservicosterceiros.impl.ConstantsProFrota;
import com.touchcomp.basementor.constants.enums.configservicosterceiros.impl.ConstantsSigafran;
import com.touchcomp.basementor.constants.enums.configservicosterceiros.impl.ConstantsWebEcommerceApiary;
import com.touchcomp.basementor.constants.enums.configservicosterceiros.impl.ConstantsWebReceitaAgronomica;
import com.touchcomp.basementor.constants.enums.nfse.EnumConstConfigServicoNFSe;
import com.touchcomp.basementor.model.vo.ConfigServicosTercItem;
import com.touchcomp.basementor.model.vo.ConfigServicosTerceiros;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.List;
import java.util.Optional;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.configservicosterceiros.model.ConfigServTercItemColumnModel;
import mentor.gui.frame.cadastros.configservicosterceiros.model.ConfigServTercItemTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class ConfigServicosTerceirosFrame extends BasePanel {

    /**
     * Holds the loaded record's update timestamp so screenToCurrentObject can put it on the
     * rebuilt object, and clearScreen resets it.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnAtualizar;
    private ContatoComboBox cmbChave;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblConfiguracoes;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public ConfigServicosTerceirosFrame() {
        initComponents();
        // Replaces the placeholder DefaultTableModel from initComponents. This must come after
        // initComponents, because that method creates the table.
        tblConfiguracoes.setModel(new ConfigServTercItemTableModel(null));
        tblConfiguracoes.setColumnModel(new ConfigServTercItemColumnModel());
        tblConfiguracoes.setReadWrite();
    }

    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        jScrollPane1 = new JScrollPane();
        tblConfiguracoes = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        cmbChave = new ContatoComboBox();
        btnAtualizar = new ContatoButton();

        setLayout(new GridBagLayout());

        txtIdentificador.setText("identificadorTextField1"); // NOI18N
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        // Placeholder four-column model, replaced in the constructor by the item table and column
        // models.
        tblConfiguracoes.setModel(new DefaultTableModel(
                new Object[][]{
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String[]{
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblConfiguracoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Identificador"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel2.setText("Chave Única do Serviço"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Descrição"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // JComboBox fires an ItemEvent for the deselected item and another for the selected one,
        // so a single change runs showItens twice. Because both runs clear the table first, the
        // result is the same.
        cmbChave.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbChaveItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(cmbChave, gridBagConstraints);

        btnAtualizar.setText("Atualizar"); // NOI18N
        btnAtualizar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAtualizarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        add(btnAtualizar, gridBagConstraints);
    }

    /**
     * A change of service clears the table, so item keys left over from the previously chosen
     * service do not remain.
     */
    private void cmbChaveItemStateChanged(ItemEvent evt) {
        showItens(true);
    }

    /**
     * Keeps the existing rows and their values and appends only the keys still missing, so values
     * already typed in are not lost.
     */
    private void btnAtualizarActionPerformed(ActionEvent evt) {
        showItens(false);
    }

    @Override
    public void currentObjectToScreen() {
        // currentObject comes from BasePanel. When it is null, the screen is left unchanged.
        ConfigServicosTerceiros vo = (ConfigServicosTerceiros) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            // The key is selected before the rows are added, so any clearing that the combo
            // listener triggers happens before the record's saved items go into the table.
            cmbChave.setSelectedItem(EnumConstConfigServicosTerceiros.get(vo.getChave()));
            tblConfiguracoes.addRows(vo.getItensConfig(), false);
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call instead of editing the loaded one. Only the values
        // set below, plus the kept timestamp, reach it; every other field keeps its constructor
        // default.
        ConfigServicosTerceiros vo = new ConfigServicosTerceiros();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setDescricao(txtDescricao.getUpperCaseText());
        EnumConstConfigServicosTerceiros chave = (EnumConstConfigServicosTerceiros) cmbChave.getSelectedItem();
        // With nothing selected, the key stays unset, and isValidBeforeSave then stops the save
        // with its message.
        if (chave != null) {
            vo.setChave(chave.getChave());
        }
        vo.setItensConfig(tblConfiguracoes.getObjects());
        // Sets the back-reference on every item to this new parent. Without it, the items would
        // keep pointing to a previously loaded record or to none.
        vo.getItensConfig().forEach(i -> i.setConfigServicosTerceiros(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // super.clearScreen handles the widgets, but this field is not one. Without the reset, a
        // new record would be saved with the timestamp of the last one loaded.
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOConfigServicosTerceiros();
    }

    @Override
    public boolean isValidBeforeSave() {
        ConfigServicosTerceiros vo = (ConfigServicosTerceiros) currentObject;
        // The checks run in order and return at the first failure, so the user sees one message at
        // a time: description first, then key.
        if (!validAndShowInfo(vo.getDescricao(), "Informe a descrição.")) {
            return false;
        }
        if (!validAndShowInfo(vo.getChave(), "Informe a chave do serviço.")) {
            return false;
        }
        return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // Each call replaces the combo model with every enum constant. A DefaultComboBoxModel
        // built from an array starts with its first element selected.
        cmbChave.setModel(new DefaultComboBoxModel<>(EnumConstConfigServicosTerceiros.values()));
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Adds one row per constant key of the selected service's enum. For example, with
     * INTEGRACAO_SIGAFRAN and clear set to true, the table is emptied and then gets one row for
     * each ConstantsSigafran key. Nothing happens when no key is selected or the combo is
     * disabled. The switch has no default case, so a key it does not list adds no rows, though the
     * table may already have been cleared.
     */
    private void showItens(boolean clear) {
        EnumConstConfigServicosTerceiros item = (EnumConstConfigServicosTerceiros) cmbChave.getSelectedItem();
        if (item == null) {
            return;
        }
        if (!cmbChave.isEnabled()) {
            return;
        }
        if (clear) {
            tblConfiguracoes.clear();
        }
        switch (item) {
            case WEB_RECEITA_AGRONOMICA:
                for (ConstantsWebReceitaAgronomica it : ConstantsWebReceitaAgronomica.values()) {
                    add(it.getChave());
                }
                break;
            case ENVIO_MENSAGENS_SMS:
                for (ConstantsEnvioMensagens it : ConstantsEnvioMensagens.values()) {
                    add(it.getChave());
                }
                break;
            case ECOMMERCE_LOJA_INTEGRADA:
                for (ConstantsWebEcommerceApiary it : ConstantsWebEcommerceApiary.values()) {
                    add(it.getChave());
                }
                break;
            case INTEGRACAO_PRO_FROTA:
                for (ConstantsProFrota it : ConstantsProFrota.values()) {
                    add(it.getChave());
                }
                break;
            case INTEGRACAO_SIGAFRAN:
                for (ConstantsSigafran it : ConstantsSigafran.values()) {
                    add(it.getChave());
                }
                break;
            case FOCUS_NFE:
                for (EnumConstConfigServicoNFSe it : EnumConstConfigServicoNFSe.values()) {
                    add(it.getChave());
                }
                break;
        }
    }

    /**
     * Appends a row for chave only when no existing row has an equal item, so repeated calls never
     * duplicate keys. The table's objects are read again on each call, so rows added earlier in
     * the same loop are counted. A new row carries only its item key, with no value set.
     */
    private void add(String chave) {
        List<ConfigServicosTercItem> aux = tblConfiguracoes.getObjects();
        Optional<ConfigServicosTercItem> found = aux.stream().filter(i -> isEquals(i.getItem(), chave)).findFirst();
        if (!found.isPresent()) {
            ConfigServicosTercItem item = new ConfigServicosTercItem();
            item.setItem(chave);
            tblConfiguracoes.addRow(item);
        }
    }

}
