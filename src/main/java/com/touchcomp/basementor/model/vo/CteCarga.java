/*
 * Maps one CTE_CARGA row: a quantity and its TipoMedidaCargaCte, attached to a CteInfCarga through
 * ID_CTE_INF_CARGA. This class holds the foreign key behind CteInfCarga's cteCarga list, so a
 * child is stored linked only when cteInfCarga is set here. Equality and hashing rest on the
 * sequence-generated id alone.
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
@Table(name = "CTE_CARGA")
public class CteCarga implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CTE_CARGA")
    @SequenceGenerator(name = "GEN_CTE_CARGA", sequenceName = "GEN_CTE_CARGA", allocationSize = 1)
    @Column(name = "ID_CTE_CARGA")
    private Long identificador;

    private Double quantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_MEDIDA_CARGA_CTE")
    private TipoMedidaCargaCte tipoMedidaCargaCte;

    /**
     * This is the owning side of CteInfCarga.cteCarga. Adding a CteCarga to that list without
     * calling setCteInfCarga leaves ID_CTE_INF_CARGA empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CTE_INF_CARGA")
    private CteInfCarga cteInfCarga;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public TipoMedidaCargaCte getTipoMedidaCargaCte() {
        return tipoMedidaCargaCte;
    }

    public void setTipoMedidaCargaCte(TipoMedidaCargaCte tipoMedidaCargaCte) {
        this.tipoMedidaCargaCte = tipoMedidaCargaCte;
    }

    public CteInfCarga getCteInfCarga() {
        return cteInfCarga;
    }

    public void setCteInfCarga(CteInfCarga cteInfCarga) {
        this.cteInfCarga = cteInfCarga;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes this unequal to every other object. For example, two saved rows with id
        // 7 are equal even if their quantities differ.
        if (!(obj instanceof CteCarga) || identificador == null) {
            return false;
        }
        return identificador.equals(((CteCarga) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, or the text null before the first save.
        return String.valueOf(identificador);
    }
}
