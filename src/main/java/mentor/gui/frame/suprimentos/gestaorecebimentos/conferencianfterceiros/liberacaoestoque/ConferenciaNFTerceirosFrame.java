/*
 * Edits the stock conference of a third-party invoice. Choosing a release in the search panel
 * fills the invoice text and, for a conference that has no identifier yet, one table row per
 * invoice grade. screenToCurrentObject builds a fresh ConferenciaNFTerceiros from the fields and
 * rows and stores it in currentObject, and isValidBeforeSave reads that object, so it must run
 * afterwards. Table rows are HashMaps holding the item under the key itemConferencia. Two menu
 * options load pending conferences and record a release log.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque;

import com.touchcomp.basementor.constants.ConstantsLiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.ConferenciaNFTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemConfNFTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.logliberacao.LogLiberacaoNotaTerceiroFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.adicionarnotalibercao.AddNotaTerceirosLiberacaoFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque.model.ItemConfNFeTerceirosColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque.model.ItemConfNFeTerceirosTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * Stock release of a third party invoice: the quantities received of each product grade are
 * counted against the quantities of the invoice; the release is confirmed when every grade was
 * counted in full or released by hand.
 */
public class ConferenciaNFTerceirosFrame extends BasePanel implements OptionMenuClass {

    private IdentificadorTextField txtIdentificador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    /**
     * Search field for the LiberacaoNFTerceiros; its listener is the only path that loads invoice
     * grades into the table.
     */
    private SearchEntityFrame pnlLiberacao;
    private ContatoTextField txtNota;
    private ContatoDateTextField txtDataLiberacao;
    /**
     * Its flag becomes the conferida value, and a value of 1 switches on the date and quantity
     * checks in isValidBeforeSave.
     */
    private ContatoCheckBox chcConferida;
    private ContatoTable tblItens;

    public ConferenciaNFTerceirosFrame() {
        initComponents();
        pnlLiberacao.setBaseDAO(CoreDAOFactory.getInstance().getDAOLiberacaoNFTerceiros());
        // Selections found by search and selections typed in both go through liberacaoToScreen, so
        // either path fills the table.
        pnlLiberacao.addEntityChangedListener(new EntityChangedListener() {
            @Override
            public void objectChanged(Object change, Object source) {
                liberacaoToScreen((LiberacaoNFTerceiros) change);
            }

            @Override
            public void objectFindChanged(Object change, Object source) {
                liberacaoToScreen((LiberacaoNFTerceiros) change);
            }
        });
        // The user cannot type in these three fields: clearScreen fills the date and company, and
        // the chosen release fills the invoice text.
        txtDataCadastro.setReadOnly();
        txtEmpresa.setReadOnly();
        txtNota.setReadOnly();
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        pnlLiberacao = new SearchEntityFrame();
        txtNota = new ContatoTextField();
        txtDataLiberacao = new ContatoDateTextField();
        chcConferida = new ContatoCheckBox();
        tblItens = new ContatoTable();
        // The model starts on an empty list; rows arrive later through showItens.
        tblItens.setModel(new ItemConfNFeTerceirosTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItemConfNFeTerceirosColumnModel());
        tblItens.setReadWrite();
        setLayout(new GridBagLayout());

        // addCampo puts each label on row y and its field on row y+1, so the groups step by two
        // rows (0, 2, 4, 6) and the table takes row 8.
        addCampo("Identificador", txtIdentificador, 0, 0, 1);
        addCampo("Data Cadastro", txtDataCadastro, 1, 0, 1);
        txtEmpresa.setPreferredSize(new Dimension(300, 25));
        addCampo("Empresa", txtEmpresa, 2, 0, 1);
        addCampo("Libera\u00e7\u00e3o da Nota", pnlLiberacao, 0, 2, 3);
        txtNota.setPreferredSize(new Dimension(500, 25));
        addCampo("Nota Fiscal de Terceiros", txtNota, 0, 4, 3);
        addCampo("Data de Libera\u00e7\u00e3o", txtDataLiberacao, 0, 6, 1);
        chcConferida.setText("Confer\u00eancia conclu\u00edda");
        addCampo(" ", chcConferida, 1, 6, 1);
        JScrollPane scroll = new JScrollPane(tblItens);
        scroll.setPreferredSize(new Dimension(800, 300));
        // The table spans four grid columns and takes all spare space through both weights.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 8;
        c.gridwidth = 4;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 0, 5);
        add(scroll, c);
    }

    /**
     * Places a label and its component in the same grid column, with the label at y and the
     * component at y+1, both anchored top-left and spanning largura columns. The checkbox gets a
     * single-space label so it sits on the same row as the date field beside it.
     */
    private void addCampo(String label, Component campo, int x, int y, int largura) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = largura;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(lbl, c);
        c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y + 1;
        c.gridwidth = largura;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 0, 0);
        add(campo, c);
    }

    /**
     * A release chosen for a new conference brings one row per grade of the invoice items, with
     * the quantity to count.
     */
    private void liberacaoToScreen(LiberacaoNFTerceiros liberacao) {
        // The invoice text is refreshed before the guard, so a saved conference still shows the
        // chosen note and a null release empties the field.
        txtNota.setText(getDescricaoNota(liberacao));
        // Rows are generated only when a release with an invoice is chosen for a conference with
        // no identifier. A saved conference keeps its stored items, and a null release leaves the
        // table as it was.
        if (liberacao == null || liberacao.getNotaTerceiros() == null || (currentObject != null
                && ((ConferenciaNFTerceiros) currentObject).getIdentificador() != null)) {
            return;
        }
        List<ItemConfNFTerceiros> itens = new ArrayList<>();
        // Nested loop: an invoice with item A (two grades) and item B (one grade) yields three
        // rows. Each row starts with 0.0 counted and infManualmente 0, so a finished conference
        // fails validation until every count matches.
        for (ItemNotaTerceiros item : liberacao.getNotaTerceiros().getItemNotaTerceiros()) {
            for (GradeItemNotaTerceiros grade : item.getGrade()) {
                ItemConfNFTerceiros i = new ItemConfNFTerceiros();
                i.setGradeCor(grade.getGradeCor());
                i.setQuantidadeAConferir(grade.getQuantidade());
                i.setQuantidadeConferida(0.0);
                i.setInfManualmente((short) 0);
                itens.add(i);
            }
        }
        // showItens wraps each new item in the row map that the table expects.
        showItens(itens);
    }

    /**
     * Produces text such as "Nr. 123 Série 1", followed by " - " and the supplier's name only when
     * the invoice has a billing unit. A missing release or invoice returns null.
     */
    private String getDescricaoNota(LiberacaoNFTerceiros liberacao) {
        if (liberacao == null || liberacao.getNotaTerceiros() == null) {
            return null;
        }
        NotaFiscalTerceiros nota = liberacao.getNotaTerceiros();
        return "Nr. " + nota.getNumeroNota() + " S\u00e9rie " + nota.getSerie()
                + (nota.getUnidadeFatFornecedor() != null ? " - " + nota.getUnidadeFatFornecedor().getPessoa().getNome() : "");
    }

    /**
     * Each item goes into its own HashMap under the key itemConferencia. screenToCurrentObject
     * reads rows back with the same key, so the two must change together.
     */
    private void showItens(List<ItemConfNFTerceiros> itens) {
        List linhas = new ArrayList();
        for (ItemConfNFTerceiros i : itens) {
            HashMap h = new HashMap();
            h.put("itemConferencia", i);
            linhas.add(h);
        }
        tblItens.addRows(linhas, false);
    }

    @Override
    public void currentObjectToScreen() {
        ConferenciaNFTerceiros vo = (ConferenciaNFTerceiros) currentObject;
        // With no current object, every field keeps what it showed.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa() != null ? vo.getEmpresa().getPessoa().toString() : null);
            // If this triggers liberacaoToScreen for a stored conference, that method's identifier
            // check stops it from generating fresh rows over the stored items.
            pnlLiberacao.setAndShowCurrentObject(vo.getLiberacaoNota());
            // The note text is set directly as well, so it appears whether or not the listener
            // ran.
            txtNota.setText(getDescricaoNota(vo.getLiberacaoNota()));
            txtDataLiberacao.setCurrentDate(vo.getDataLiberacao());
            chcConferida.setSelectedFlag(vo.getConferida());
            // Clearing first keeps the previous record's rows from mixing with these.
            tblItens.clear();
            showItens(vo.getItemConfNFTerceiros());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call. Only the registration date and the company carry
        // over from the previous current object, and the user is always the one logged in.
        ConferenciaNFTerceiros vo = new ConferenciaNFTerceiros();
        // An identifier of zero or less is treated as none and left unset.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        ConferenciaNFTerceiros atual = (ConferenciaNFTerceiros) currentObject;
        // When the previous object has no date or company, the current date and the logged-in
        // company are used, e.g. for a first save.
        vo.setDataCadastro(atual != null && atual.getDataCadastro() != null ? atual.getDataCadastro() : new Date());
        vo.setEmpresa(atual != null && atual.getEmpresa() != null ? atual.getEmpresa() : StaticObjects.getLogedEmpresa());
        vo.setUsuario(StaticObjects.getUsuario());
        vo.setLiberacaoNota((LiberacaoNFTerceiros) pnlLiberacao.getCurrentObject());
        vo.setDataLiberacao(txtDataLiberacao.getCurrentDate());
        vo.setConferida(chcConferida.isSelectedFlag());
        List<ItemConfNFTerceiros> itens = new ArrayList<>();
        // Each row's item is pointed back at the new parent, so the parent–child link refers to
        // the object being saved.
        for (Object o : tblItens.getObjects()) {
            ItemConfNFTerceiros i = (ItemConfNFTerceiros) ((HashMap) o).get("itemConferencia");
            i.setConferenciaNFTerceiros(vo);
            itens.add(i);
        }
        vo.setItemConfNFTerceiros(itens);
        // Replacing currentObject here is what isValidBeforeSave and the later save operate on.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOConferenciaNFTerceiros();
    }

    @Override
    public void getFirstFocus() {
        pnlLiberacao.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The table is emptied, and the read-only date and company are refilled with today and the
        // logged-in company because the user cannot enter them.
        tblItens.clear();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().toString());
    }

    /**
     * The release of the invoice is required; a finished conference needs its release date and
     * every grade counted in full or released by hand.
     */
    @Override
    public boolean isValidBeforeSave() {
        // Precondition: currentObject holds the ConferenciaNFTerceiros built by
        // screenToCurrentObject, because it is cast and read at once.
        ConferenciaNFTerceiros vo = (ConferenciaNFTerceiros) currentObject;
        if (vo.getLiberacaoNota() == null) {
            DialogsHelper.showError("Informe a libera\u00e7\u00e3o da nota de terceiros!");
            pnlLiberacao.requestFocus();
            return false;
        }
        // A null conferida counts as unfinished, so only a value of exactly 1 triggers the date
        // and quantity checks.
        if (vo.getConferida() != null && vo.getConferida() == 1) {
            if (vo.getDataLiberacao() == null) {
                DialogsHelper.showError("Informe a data de libera\u00e7\u00e3o!");
                txtDataLiberacao.requestFocus();
                return false;
            }
            for (ItemConfNFTerceiros i : vo.getItemConfNFTerceiros()) {
                // Null quantities count as 0.0. For example, 9.99995 counted against 10 passes the
                // 0.0001 tolerance, while 9.9 against 10 fails; rows flagged as manual skip the
                // comparison.
                boolean manual = i.getInfManualmente() != null && i.getInfManualmente() == 1;
                double conferida = i.getQuantidadeConferida() != null ? i.getQuantidadeConferida() : 0.0;
                double aConferir = i.getQuantidadeAConferir() != null ? i.getQuantidadeAConferir() : 0.0;
                if (!manual && Math.abs(conferida - aConferir) > 0.0001) {
                    // The loop stops at the first mismatching row, so one product is reported per
                    // save attempt.
                    DialogsHelper.showError("A quantidade conferida do produto " + i.getGradeCor().getProdutoGrade().getProduto().getNome()
                            + " difere da quantidade da nota.");
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public List getOptions() {
        // Ids 0 and 1 are the values processOption switches on; keep both in step when adding
        // entries.
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setTexto("Adicionar Notas para Liberação").setIdOption(0));
        l.add(OptionMenu.newInstance().setTexto("Log de Liberação da Nota").setIdOption(1));
        return l;
    }

    /**
     * The notes chosen in the dialog get their pending stock conferences, saved by the dialog and
     * shown here. The release log of the conference's note opens with the release, which keeps
     * the logs entered.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            // The dialog opens for the stock-release kind, and its result is treated as a list of
            // conferences.
            List conferencias = (List) AddNotaTerceirosLiberacaoFrame.showDialog(ConstantsLiberacaoNFTerceiros.LIBERACAO_ESTOQUE);
            // An empty result leaves the current list untouched. Otherwise the result becomes the
            // navigation list and its first entry is shown.
            if (!conferencias.isEmpty()) {
                setList(conferencias);
                first();
            }
        } else if (option.getIdOption() == 1) {
            // The release comes from the search panel rather than from the saved conference, so it
            // works from whatever is currently chosen.
            LiberacaoNFTerceiros liberacao = (LiberacaoNFTerceiros) pnlLiberacao.getCurrentObject();
            if (liberacao == null) {
                DialogsHelper.showError("Informe a libera\u00e7\u00e3o da nota de terceiros!");
                return;
            }
            try {
                // The save runs after the log call, so the release is persisted with whatever that
                // call set on it; a service failure only shows its message.
                LogLiberacaoNotaTerceiroFrame.novoLogLiberacaoNota(liberacao);
                CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOLiberacaoNFTerceiros(), liberacao);
            } catch (ExceptionService ex) {
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }
}
