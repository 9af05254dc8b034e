/*
 * Maps table FUNCAO as a JPA entity holding a description, an hourly reference value, a lazy CBO
 * link and the list of EsocPreEvento children. The class also implements InterfaceVOEsocial. The
 * children are owned and cascaded from here, so saving or deleting a Funcao carries its pre-events
 * with it. Equality and hashing use the identifier, while toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "FUNCAO")
public class Funcao implements InterfaceVO, Serializable, InterfaceVOEsocial {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FUNCAO")
    @SequenceGenerator(name = "GEN_FUNCAO", sequenceName = "GEN_FUNCAO", allocationSize = 1)
    @Column(name = "ID_FUNCAO")
    private Long identificador;

    /**
     * Lazy many-to-one through ID_CBO; several Funcao rows may reference one Cbo.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CBO")
    private Cbo cbo;

    @Column(length = 250)
    private String descricao;

    /**
     * mappedBy "funcao" makes EsocPreEvento's funcao field the owner of the foreign key, so adding
     * an element here without setting that field on it does not link it in the database.
     * CascadeType.ALL passes persist, merge, remove and refresh down to the children.
     * orphanRemoval deletes a child once it is removed from this list. The field starts as an
     * empty list, so the getter is non-null unless the setter is given null.
     */
    @OneToMany(mappedBy = "funcao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<EsocPreEvento> preEventosEsocial = new ArrayList<>();

    /**
     * Boxed Double that is null when unset, so callers must check it before unboxing.
     */
    private Double valorReferenciaHora;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cbo getCbo() {
        return cbo;
    }

    public void setCbo(Cbo cbo) {
        this.cbo = cbo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    public Double getValorReferenciaHora() {
        return valorReferenciaHora;
    }

    public void setValorReferenciaHora(Double valorReferenciaHora) {
        this.valorReferenciaHora = valorReferenciaHora;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A new Funcao without an identifier equals only itself, even if its description matches a
        // saved one.
        if (!(obj instanceof Funcao) || identificador == null) {
            return false;
        }
        return identificador.equals(((Funcao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, which is null until it is set.
        return descricao;
    }
}
