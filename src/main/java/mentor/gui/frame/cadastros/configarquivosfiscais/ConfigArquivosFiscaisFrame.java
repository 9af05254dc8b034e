/*
 * Editing screen for a fiscal-file configuration, with an identifier, a description, a key combo
 * listing every EnumConstConfigArquivosFiscais value, and a table of ConfigArquivosFiscaisItem
 * rows. Choosing a key in the combo fires showItens, which clears the table and fills it with one
 * item per constant of the matching constants enum, but only while the combo is enabled.
 * currentObjectToScreen and screenToCurrentObject move data between a ConfigArquivosFiscais and
 * the widgets, carrying the update timestamp in a field. isValidBeforeSave requires a description
 * and a key before saving.
 */
package mentor.gui.frame.cadastros.configarquivosfiscais;

import com.touchcomp.basementor.constants.enums.configarquivosfiscais.EnumConstConfigArquivosFiscais;
import com.touchcomp.basementor.constants.enums.configarquivosfiscais.impl.ConstantsEfdIcms1400OutrasEntradas;
import com.touchcomp.basementor.constants.enums.configarquivosfiscais.impl.ConstantsEfdIcms1400PrestacaoServTransporte;
import com.touchcomp.basementor.constants.enums.configarquivosfiscais.impl.ConstantsEfdIcms1400ProdutosAgropecuarios;
import com.touchcomp.basementor.model.vo.ConfigArquivosFiscais;
import com.touchcomp.basementor.model.vo.ConfigArquivosFiscaisItem;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.configarquivosfiscais.model.ConfigArquivosFiscaisItemColumnModel;
import mentor.gui.frame.cadastros.configarquivosfiscais.model.ConfigArquivosFiscaisItemTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class ConfigArquivosFiscaisFrame extends BasePanel {

    /**
     * Update timestamp of the loaded record, which has no widget; it is kept here between load and
     * save and nulled by clearScreen.
     */
    private Timestamp dataAtualizacao;
    private ContatoComboBox cmbChave;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblConfiguracoes;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public ConfigArquivosFiscaisFrame() {
        initComponents();
        // initComponents installs a generic four-column model first, so this call, made after it,
        // replaces that model with the item table model and pairs it with the matching column
        // model.
        tblConfiguracoes.setModel(new ConfigArquivosFiscaisItemTableModel(null));
        tblConfiguracoes.setColumnModel(new ConfigArquivosFiscaisItemColumnModel());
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

        setLayout(new GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        tblConfiguracoes.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblConfiguracoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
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

        contatoLabel1.setText("Identificador");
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

        contatoLabel2.setText("Chave Única do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // Every selection change on the key combo runs showItens, including changes made from code
        // such as currentObjectToScreen.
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
    }

    private void cmbChaveItemStateChanged(ItemEvent evt) {
        showItens();
    }

    @Override
    public void currentObjectToScreen() {
        ConfigArquivosFiscais vo = (ConfigArquivosFiscais) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            // The stored chave string is looked up with EnumConstConfigArquivosFiscais.get to
            // select the combo entry. Selecting it can fire the item listener, so any table
            // rebuild by showItens happens before the saved items are added on the next line.
            cmbChave.setSelectedItem(EnumConstConfigArquivosFiscais.get(vo.getChave()));
            tblConfiguracoes.addRows(vo.getItensConfig(), false);
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        ConfigArquivosFiscais vo = new ConfigArquivosFiscais();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setDescricao(txtDescricao.getUpperCaseText());
        // The combo holds enum constants, so the selected item is cast back and only its chave
        // string is stored. With nothing selected the key stays unset, and validation then rejects
        // it.
        EnumConstConfigArquivosFiscais chave = (EnumConstConfigArquivosFiscais) cmbChave.getSelectedItem();
        if (chave != null) {
            vo.setChave(chave.getChave());
        }
        vo.setItensConfig(tblConfiguracoes.getObjects());
        // Each table item is linked back to this newly built parent, including the items created
        // by add, which have no parent set.
        vo.getItensConfig().forEach(i -> i.setConfigArquivosFiscais(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOConfigArquivosFiscais();
    }

    @Override
    public boolean isValidBeforeSave() {
        ConfigArquivosFiscais vo = (ConfigArquivosFiscais) currentObject;
        // The description is checked before the key, and the first value that validAndShowInfo
        // rejects stops the check with false.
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
        // The combo is filled with every enum constant only once the screen is shown, so until
        // then it is empty and showItens has nothing to act on.
        cmbChave.setModel(new DefaultComboBoxModel<>(EnumConstConfigArquivosFiscais.values()));
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    private void showItens() {
        EnumConstConfigArquivosFiscais item = (EnumConstConfigArquivosFiscais) cmbChave.getSelectedItem();
        // No selection means there is no item list to build, and the table is left as it is.
        if (item == null) {
            return;
        }
        // only rebuild the items while the combo is editable
        if (!cmbChave.isEnabled()) {
            return;
        }
        // The table is cleared first so that switching keys replaces the rows instead of appending
        // to them. For example, moving from produtos agropecuários to outras entradas leaves only
        // the outras-entradas items.
        tblConfiguracoes.clear();
        // Each known key adds one row per constant of its own constants enum, in that enum's
        // declaration order; any other key leaves the table empty after the clear.
        switch (item) {
            case EFD_ICMS_1400_PRODUTOS_AGROPECUARIOS:
                for (ConstantsEfdIcms1400ProdutosAgropecuarios it : ConstantsEfdIcms1400ProdutosAgropecuarios.values()) {
                    add(it.getChave());
                }
                break;
            case EFD_ICMS_1400_OUTRAS_ENTRADAS:
                for (ConstantsEfdIcms1400OutrasEntradas it : ConstantsEfdIcms1400OutrasEntradas.values()) {
                    add(it.getChave());
                }
                break;
            case EFD_ICMS_1400_PRESTACAO_SERV_TRANSPORTE:
                for (ConstantsEfdIcms1400PrestacaoServTransporte it : ConstantsEfdIcms1400PrestacaoServTransporte.values()) {
                    add(it.getChave());
                }
                break;
        }

    }

    /**
     * Builds a row that holds only the item key; its parent link is set later by
     * screenToCurrentObject.
     */
    private void add(String chave) {
        ConfigArquivosFiscaisItem item = new ConfigArquivosFiscaisItem();
        item.setItem(chave);
        tblConfiguracoes.addRow(item);
    }
}
