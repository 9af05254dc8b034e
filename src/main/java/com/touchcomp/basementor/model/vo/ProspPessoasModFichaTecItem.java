/*
 * Maps table PROS_PESS_MOD_FICH_TEC_ITEM: a value of up to 100 characters given for one
 * ItemModeloFichaTecnica within a ProspPessoasModFichaTec header. Its prospPessoasModFichaTec
 * reference owns the link and fills column ID_PROSP_PESSOAS_MOD_FICHA_TEC, so the header's item
 * list is stored correctly only when each item points back at it. Equality, hashing and the text
 * form all come from the generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "PROS_PESS_MOD_FICH_TEC_ITEM")
public class ProspPessoasModFichaTecItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROS_PESS_MOD_FICH_TEC_ITEM")
    @SequenceGenerator(name = "GEN_PROS_PESS_MOD_FICH_TEC_ITEM", sequenceName = "GEN_PROS_PESS_MOD_FICH_TEC_ITEM", allocationSize = 1)
    @Column(name = "ID_PROS_PESS_MOD_FICH_TEC_ITEM")
    private Long identificador;

    /**
     * The template item this value is filled in for, read lazily on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITENS_MODELO_FICHA_TECNICA")
    private ItemModeloFichaTecnica itensModeloFichaTecnica;

    @Column(length = 100)
    private String valor;

    /**
     * Owning side of ProspPessoasModFichaTec.itensModFichaTecnica; leaving it null stores a null
     * foreign key for this item.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROSP_PESSOAS_MOD_FICHA_TEC")
    private ProspPessoasModFichaTec prospPessoasModFichaTec;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemModeloFichaTecnica getItensModeloFichaTecnica() {
        return itensModeloFichaTecnica;
    }

    public void setItensModeloFichaTecnica(ItemModeloFichaTecnica itensModeloFichaTecnica) {
        this.itensModeloFichaTecnica = itensModeloFichaTecnica;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public ProspPessoasModFichaTec getProspPessoasModFichaTec() {
        return prospPessoasModFichaTec;
    }

    public void setProspPessoasModFichaTec(ProspPessoasModFichaTec prospPessoasModFichaTec) {
        this.prospPessoasModFichaTec = prospPessoasModFichaTec;
    }

    /**
     * A null id here makes two distinct objects unequal even when both are unsaved copies of the
     * same data.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProspPessoasModFichaTecItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProspPessoasModFichaTecItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or "null" through String.valueOf when the item has no id yet.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
