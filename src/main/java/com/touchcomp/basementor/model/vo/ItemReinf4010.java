/*
 * Maps ITEM_REINF4010, a row tied to an ApuracaoReinf with lazy links to an Empresa and a Pessoa.
 * Unlike the 2010 and 2020 items it has no CadastroNacionalObra and no indicators. It owns a
 * cascading itensNotas list of ItemReinfNotas4010, and notes removed from that list are deleted.
 * It exposes the ReinfPreEvento rows that reference it through a non-cascading inverse list.
 * Identity rests on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import com.touchcomp.basementor.model.interfaces.InterfaceVOReinf;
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
@Table(name = "ITEM_REINF4010")
public class ItemReinf4010 implements InterfaceVO, InterfaceVOReinf, Serializable {

    /**
     * One sequence value is drawn per insert, so the key is null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_REINF4010")
    @SequenceGenerator(name = "GEN_ITEM_REINF4010", sequenceName = "GEN_ITEM_REINF4010", allocationSize = 1)
    @Column(name = "ID_ITEM_REINF4010")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURACAO_REINF")
    private ApuracaoReinf apuracaoReinf;

    /**
     * Lazy; it loads on first access inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The join column ID_ITEM_REINF4010 lives on ItemReinfNotas4010's table but is written from
     * this list. Adding a note sets it on flush, and removing one deletes that note.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ITEM_REINF4010")
    private List<ItemReinfNotas4010> itensNotas = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * Inverse side of ReinfPreEvento's itemReinf4010 field; edits to this list are not persisted.
     */
    @OneToMany(mappedBy = "itemReinf4010")
    private List<ReinfPreEvento> preEventosReinf = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ApuracaoReinf getApuracaoReinf() {
        return apuracaoReinf;
    }

    public void setApuracaoReinf(ApuracaoReinf apuracaoReinf) {
        this.apuracaoReinf = apuracaoReinf;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemReinfNotas4010> getItensNotas() {
        return itensNotas;
    }

    /**
     * Replaces the held list reference.
     */
    public void setItensNotas(List<ItemReinfNotas4010> itensNotas) {
        this.itensNotas = itensNotas;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public List<ReinfPreEvento> getPreEventosReinf() {
        return preEventosReinf;
    }

    public void setPreEventosReinf(List<ReinfPreEvento> preEventosReinf) {
        this.preEventosReinf = preEventosReinf;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key means equal only to itself.
        if (!(obj instanceof ItemReinf4010) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemReinf4010) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 before the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" until saved.
        return String.valueOf(identificador);
    }
}
