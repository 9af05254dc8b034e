/*
 * Edits a mobile user group: its description, which mobile resources (NodoMobile nodes) it grants,
 * and which users belong to it. Loading a record merges its saved resource entries with every
 * unblocked node and shows the sorted result in the resources list. Selecting entries there sets
 * the Liberar checkbox, and toggling that checkbox writes the flag back onto the selected entries.
 * Saving builds a fresh GrupoUsuariosMobile from the screen and points every listed resource entry
 * and user back at it. The selection is kept in a shared field that both listeners and clearScreen
 * keep in step.
 */
package mentor.gui.frame.mobile.grupousuariosmobile;

import com.touchcomp.basementor.model.vo.GrupoUsuariosMobile;
import com.touchcomp.basementor.model.vo.NodoGrupoMobile;
import com.touchcomp.basementor.model.vo.NodoMobile;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class GrupoUsuariosMobileFrame extends BasePanel implements ListSelectionListener, ItemListener {

    /**
     * Kept from the loaded record because screenToCurrentObject builds a new object rather than
     * editing the loaded one, so the update timestamp has to be carried over.
     */
    private Timestamp dataAtualizacao;
    private static final TLogger logger = TLogger.get(GrupoUsuariosMobileFrame.class);
    /**
     * Entries currently selected in listRecursos. It is null until a selection event arrives and
     * again after clearScreen; showNodo and itemStateChanged both check for that.
     */
    private List<NodoGrupoMobile> nodoGrupoMobile;

    public GrupoUsuariosMobileFrame() {
        initComponents();
        initFields();
    }

    /**
     * Listeners are attached only after initComponents has created the list and the checkbox; the
     * frame itself handles both events.
     */
    private void initFields() {
        listRecursos.addListSelectionListener(this);
        chcLiberar.addItemListener(this);
    }

    private void initComponents() {

        java.awt.GridBagConstraints gridBagConstraints;

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        listRecursos = new ContatoList();
        contatoPanel3 = new ContatoPanel();
        chcLiberar = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        listUsuarios = new ContatoList();
        txtDataCadastro = new DataCadastroTextField();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 6, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 3, 0);
        add(txtDescricao, gridBagConstraints);

        jScrollPane1.setViewportView(listRecursos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        chcLiberar.setText("Liberar");
        contatoPanel3.add(chcLiberar, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 11);
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        contatoTabbedPane1.addTab("Recursos", contatoPanel1);

        jScrollPane2.setViewportView(listUsuarios);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Usuários", contatoPanel2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        // The tab pane starts at row 4, spans eight columns and five rows, and takes the spare
        // space in both directions, so the lists grow with the panel.
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 13, 0, 0);
        add(txtDataCadastro, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        GrupoUsuariosMobile vo = (GrupoUsuariosMobile) currentObject;
        // With no current record nothing changes. Otherwise the resources list is rebuilt through
        // preencherRecursos, so unblocked nodes that the group has no entry for also appear.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            preencherRecursos(vo.getNodoGrupoMobile());
            listUsuarios.addObjects(vo.getUsuarios(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so only the fields set below, plus dataAtualizacao
        // kept from loading, reach currentObject.
        GrupoUsuariosMobile vo = new GrupoUsuariosMobile();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        // Descriptions are stored in upper case; upper-casing is skipped when the text is null.
        if (vo.getDescricao() != null) {
            vo.setDescricao(vo.getDescricao().toUpperCase());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // Both lists get their back-reference set to the new object before they are attached, so
        // each entry and each user points at the group being saved.
        vo.setNodoGrupoMobile(getNodosGrupos(vo));
        vo.setUsuarios(getUsuarios(vo));
        currentObject = vo;

    }

    @Override
    public boolean isValidBeforeSave() {
        GrupoUsuariosMobile vo = (GrupoUsuariosMobile) currentObject;
        // Only the description is required. On failure the user is told, and focus moves to that
        // field.
        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showInfo("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGrupoUsuariosMobile();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Builds the resources list from a group's saved entries plus every unblocked node. Saved
     * entries whose node is not among the unblocked ones are dropped. Each unblocked node without
     * a saved entry gets a fresh NodoGrupoMobile, and the result is sorted by node description.
     * Example: with saved entries for nodes A and B and unblocked nodes B and C, A is dropped, B
     * keeps its saved entry and liberar flag, C is added new, and the list shows B then C.
     */
    private void preencherRecursos(List<NodoGrupoMobile> nodoGrupoMobile) {
        try {
            List<NodoGrupoMobile> all = getAllResources();

            // A copy, so the removals and additions below leave the passed-in list untouched.
            List<NodoGrupoMobile> toAdd = new LinkedList<NodoGrupoMobile>(nodoGrupoMobile);
            List<NodoGrupoMobile> toRem = new LinkedList<NodoGrupoMobile>();

            for (NodoGrupoMobile nodoGrupoMobile1 : toAdd) {
                // Nodes are matched with NodoMobile.equals, both here and in the merge loop below.
                Optional<NodoGrupoMobile> found = all.stream().filter(i -> i.getNodoMobile().equals(nodoGrupoMobile1.getNodoMobile())).findFirst();
                if (!found.isPresent()) {
                    toRem.add(nodoGrupoMobile1);
                }
            }
            // Removal happens after the loop because removing from toAdd inside its own for-each
            // would throw ConcurrentModificationException.
            toAdd.removeAll(toRem);

            for (NodoGrupoMobile ng : all) {
                // Records whether a kept entry already covers this node; only uncovered nodes get
                // a new entry.
                boolean achou = false;

                for (NodoGrupoMobile ngg : toAdd) {
                    if (ng.getNodoMobile().equals(ngg.getNodoMobile())) {
                        achou = true;
                    }
                }

                if (!achou) {
                    toAdd.add(ng);
                }
            }

            // Sorting by node description makes the shown order independent of the query order and
            // the saved order.
            Collections.sort(toAdd, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    NodoGrupoMobile n1 = (NodoGrupoMobile) o1;
                    NodoGrupoMobile n2 = (NodoGrupoMobile) o2;
                    return n1.getNodoMobile().getDescricao().compareTo(n2.getNodoMobile().getDescricao());
                }
            });

            listRecursos.addObjects(toAdd, false);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os recursos.");
        }

    }

    /**
     * Wraps each NodoMobile whose bloqueado equals 0 in a new NodoGrupoMobile with only the node
     * set, so its liberar starts null, which reads as not released.
     */
    private List getAllResources() throws ExceptionService {
        List ret = new LinkedList<NodoGrupoMobile>();
        List<NodoMobile> aux = (List<NodoMobile>) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAONodoMobile(), "bloqueado", (short) 0, 0, null, true);

        for (NodoMobile n : aux) {
            NodoGrupoMobile nm = new NodoGrupoMobile();
            nm.setNodoMobile(n);
            ret.add(nm);
        }

        return ret;
    }

    /**
     * Sets the back-reference on each listed entry and returns the list's own objects, which
     * already carry any liberar changes made through the checkbox.
     */
    private List<NodoGrupoMobile> getNodosGrupos(GrupoUsuariosMobile vo) {
        for (Object o : listRecursos.getObjects()) {
            ((NodoGrupoMobile) o).setGrupoUsuariosMobile(vo);
        }
        return listRecursos.getObjects();
    }

    private List<Usuario> getUsuarios(GrupoUsuariosMobile vo) {
        for (Object o : listUsuarios.getObjects()) {
            ((Usuario) o).setGrupoUsuariosMobile(vo);
        }
        return listUsuarios.getObjects();
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Events from other sources are ignored. A new selection replaces nodoGrupoMobile, and the
        // checkbox is refreshed to match it.
        if (e.getSource().equals(listRecursos)) {
            nodoGrupoMobile = listRecursos.getSelectedValuesList();
            showNodo();
        }
    }

    @Override
    public void clearScreen() {
        // Also forgets the timestamp and the selection, so the next record loaded or created does
        // not inherit them.
        super.clearScreen();
        dataAtualizacao = null;
        nodoGrupoMobile = null;
    }

    private void showNodo() {
        // The listener is detached while the checkbox is set from the selection; otherwise this
        // change would fire itemStateChanged and write the shown value onto every selected entry.
        chcLiberar.removeItemListener(this);
        if (nodoGrupoMobile != null) {
            chcLiberar.setSelectedFlag(contemAlgumNaoLiberado());
        } else {
            chcLiberar.clear();
        }
        chcLiberar.addItemListener(this);
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new group has no saved entries, so every unblocked node is listed with liberar unset.
        preencherRecursos(new ArrayList<NodoGrupoMobile>());
    }

    /**
     * Returns 0 as soon as one selected entry has liberar null or 0, and 1 otherwise, so the box
     * is checked only when every selected entry is released. Example: flags 1 and null give 0,
     * flags 1 and 1 give 1, and an empty selection gives 1.
     */
    private Short contemAlgumNaoLiberado() {
        for (NodoGrupoMobile n : nodoGrupoMobile) {
            if (n.getLiberar() == null || n.getLiberar().shortValue() == 0) {
                return 0;
            }
        }
        return 1;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // nothing selected in the resource list yet
        if (nodoGrupoMobile == null) {
            return;
        }
        // Applies the checkbox flag to every selected entry in place; the change reaches the
        // record only when screenToCurrentObject collects the list.
        for (NodoGrupoMobile n : nodoGrupoMobile) {
            n.setLiberar(chcLiberar.isSelectedFlag());
        }
    }

    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private contato.swing.ContatoCheckBox chcLiberar;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    /**
     * Holds NodoGrupoMobile entries. Several can be selected at once, and valueChanged reads them
     * through getSelectedValuesList.
     */
    private contato.swing.ContatoList listRecursos;
    private contato.swing.ContatoList listUsuarios;
    private mentor.gui.components.swing.DataCadastroTextField txtDataCadastro;
    private contato.swing.ContatoTextField txtDescricao;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;

}
