/*
 * Read-only field that holds a GrupoEmpresa and shows its description; clear resets it to the
 * group of the logged-in company.
 */
package mentor.gui.components.swing;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;

import contato.swing.ContatoTextField;

import mentor.service.StaticObjects;

public class GrupoEmpresaTextField extends ContatoTextField {

    private GrupoEmpresa grupoEmpresa;

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
        // A null group is stored but leaves the previously shown text in place.
        if (grupoEmpresa != null) {
            setText(grupoEmpresa.getDescricao());
        }
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    @Override
    public void clear() {
        // Needs the logged company and its company data to be non-null for this chain to reach the
        // group.
        this.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
    }

    public GrupoEmpresaTextField() {
        super();
        setReadOnly();
    }
}
