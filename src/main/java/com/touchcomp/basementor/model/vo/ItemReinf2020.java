/*
 * Maps ITEM_REINF2020 with the same shape as the 2010 item: a lazy ApuracaoReinf,
 * CadastroNacionalObra, Empresa and Pessoa plus two Short indicators. It owns a cascading list of
 * ItemReinfNotas2020 rows, and removing a row from the list deletes it. It also exposes an
 * inverse, read-only list of the ReinfPreEvento rows that reference it. It implements InterfaceVO
 * and InterfaceVOReinf. Identity rests on the generated key.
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
@Table(name = "ITEM_REINF2020")
public class ItemReinf2020 implements InterfaceVO, InterfaceVOReinf, Serializable {

    /**
     * The sequence is called once per insert; the key is null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_REINF2020")
    @SequenceGenerator(name = "GEN_ITEM_REINF2020", sequenceName = "GEN_ITEM_REINF2020", allocationSize = 1)
    @Column(name = "ID_ITEM_REINF2020")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURACAO_REINF")
    private ApuracaoReinf apuracaoReinf;

    /**
     * Lazy link through ID_CADASTRO_NACIONAL_OBRA, loaded only on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CADASTRO_NACIONAL_OBRA")
    private CadastroNacionalObra cno;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Both indicators are nullable Shorts with default column names and no meaning fixed in this
     * class.
     */
    private Short indicadorEmpreitada;

    private Short indicadorObra;

    /**
     * This side owns ID_ITEM_REINF2020 on ItemReinfNotas2020's table. Persist, merge and remove
     * cascade to the notes, and any note taken out of the list is deleted on flush.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ITEM_REINF2020")
    private List<ItemReinfNotas2020> itens = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * Mapped by ReinfPreEvento's itemReinf2020 field and not cascaded, so changes to this list are
     * never written. Set the link on ReinfPreEvento instead.
     */
    @OneToMany(mappedBy = "itemReinf2020")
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

    public CadastroNacionalObra getCno() {
        return cno;
    }

    public void setCno(CadastroNacionalObra cno) {
        this.cno = cno;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getIndicadorEmpreitada() {
        return indicadorEmpreitada;
    }

    public void setIndicadorEmpreitada(Short indicadorEmpreitada) {
        this.indicadorEmpreitada = indicadorEmpreitada;
    }

    public Short getIndicadorObra() {
        return indicadorObra;
    }

    public void setIndicadorObra(Short indicadorObra) {
        this.indicadorObra = indicadorObra;
    }

    public List<ItemReinfNotas2020> getItens() {
        return itens;
    }

    /**
     * Swaps the list reference rather than copying elements into the held list.
     */
    public void setItens(List<ItemReinfNotas2020> itens) {
        this.itens = itens;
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
        // Two unsaved items are never equal unless they are the same object.
        if (!(obj instanceof ItemReinf2020) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemReinf2020) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the key is null, so the hash changes on first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" before it exists.
        return String.valueOf(identificador);
    }
}
