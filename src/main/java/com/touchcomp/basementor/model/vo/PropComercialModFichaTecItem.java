/*
 * Maps table PROP_COME_MOD_FICH_TEC_ITEM: one value of up to 100 characters recorded for an
 * ItemModeloFichaTecnica inside a PropComercialModFichaTec header. Its propComercialModFichaTec
 * field is the owning side of the header's item list and writes column
 * ID_PROP_COMERCIAL_MOD_FICHA_TEC, so it must point at the header for the link to be stored.
 * Identity rests on the generated id.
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
@Table(name = "PROP_COME_MOD_FICH_TEC_ITEM")
public class PropComercialModFichaTecItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROP_COME_MOD_FICH_TEC_ITEM")
    @SequenceGenerator(name = "GEN_PROP_COME_MOD_FICH_TEC_ITEM", sequenceName = "GEN_PROP_COME_MOD_FICH_TEC_ITEM", allocationSize = 1)
    @Column(name = "ID_PROP_COME_MOD_FICH_TEC_ITEM")
    private Long identificador;

    /**
     * The ItemModeloFichaTecnica this value answers, loaded lazily on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITENS_MODELO_FICHA_TECNICA")
    private ItemModeloFichaTecnica itensModeloFichaTecnica;

    @Column(length = 100)
    private String valor;

    /**
     * Owning side of PropComercialModFichaTec.itensModFichaTecnica: only this reference decides
     * the stored foreign key, whatever the header's list holds.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROP_COMERCIAL_MOD_FICHA_TEC")
    private PropComercialModFichaTec propComercialModFichaTec;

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

    public PropComercialModFichaTec getPropComercialModFichaTec() {
        return propComercialModFichaTec;
    }

    public void setPropComercialModFichaTec(PropComercialModFichaTec propComercialModFichaTec) {
        this.propComercialModFichaTec = propComercialModFichaTec;
    }

    /**
     * Uses instanceof, so a subclass instance can match, and reads the other id through its
     * getter; a null id here makes the result false unless both references are the same object.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PropComercialModFichaTecItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((PropComercialModFichaTecItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
