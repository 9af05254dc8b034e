/*
 * Stores one ItemReinf4040 row in ITEM_REINF4040, with the baseIrrf, liquido and vlrIrrf amounts,
 * a CPF, two day-only dates, and links to an Empresa, a ReinfNaturezaRendimento and an
 * ApuracaoReinf. Deduction rows hang off the cascading deducoes list, and each child writes the
 * foreign key back through its own itemReinf4040 field. ReinfPreEvento rows are reached only
 * through the inverse preEventosReinf list, with no cascade. Equality and hashing depend only on
 * the sequence-generated identificador, so an unsaved instance matches nothing but itself.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import javax.persistence.CascadeType;
import javax.persistence.OneToMany;
import java.util.ArrayList;
import com.touchcomp.basementor.model.interfaces.InterfaceVOReinf;
import java.util.Date;
import java.util.List;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ITEM_REINF4040")
public class ItemReinf4040 implements InterfaceVO, InterfaceVOReinf, Serializable {

    /**
     * Comes from sequence GEN_ITEM_REINF4040 with allocationSize 1, so each insert takes exactly
     * one sequence value. It stays null until the entity is persisted, and equals and hashCode
     * depend on that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_REINF4040")
    @SequenceGenerator(name = "GEN_ITEM_REINF4040", sequenceName = "GEN_ITEM_REINF4040", allocationSize = 1)
    @Column(name = "ID_ITEM_REINF4040")
    private Long identificador;

    private Double baseIrrf;

    /**
     * No format check is made here; any string within the 100-character column is stored as given.
     */
    @Column(length = 100)
    private String cpf;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day set here is lost after a
     * save and reload.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEscrituracao;

    /**
     * Uses the same day-only mapping as dataEscrituracao.
     */
    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    /**
     * ItemReinfDeducao4010.itemReinf4040 owns this link and writes the foreign key, so a child
     * added here must also have that field set, which its one-argument constructor does.
     * CascadeType.ALL persists, merges and removes the children along with this item, and
     * orphanRemoval deletes a child's row once it is taken out of the list.
     */
    @OneToMany(mappedBy = "itemReinf4040", cascade = CascadeType.ALL, orphanRemoval = true, targetEntity = ItemReinfDeducao4010.class)
    private List deducoes = new ArrayList();

    /**
     * Lazy, so the Empresa is loaded on first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Double liquido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_RENDIMENTO")
    private ReinfNaturezaRendimento naturezaRendimento;

    /**
     * This is the inverse side only: ReinfPreEvento.itemReinf4040 holds the link and there is no
     * cascade. Adding to this list therefore neither saves the pre-event nor sets its foreign key.
     */
    @OneToMany(mappedBy = "itemReinf4040")
    private List<ReinfPreEvento> preEventosReinf = new ArrayList<>();

    private Double vlrIrrf;

    /**
     * Lazy like empresa; a null value leaves ID_APURACAO_REINF empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURACAO_REINF")
    private ApuracaoReinf apuracaoReinf;

    public ItemReinf4040() {
    }

    /**
     * Sets only empresa; every other reference starts null and both lists start empty.
     */
    public ItemReinf4040(Empresa empresa) {
        this.empresa = empresa;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getBaseIrrf() {
        return baseIrrf;
    }

    public void setBaseIrrf(Double baseIrrf) {
        this.baseIrrf = baseIrrf;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public Date getDataEscrituracao() {
        return dataEscrituracao;
    }

    public void setDataEscrituracao(Date dataEscrituracao) {
        this.dataEscrituracao = dataEscrituracao;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public List getDeducoes() {
        return deducoes;
    }

    public void setDeducoes(List deducoes) {
        this.deducoes = deducoes;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Double getLiquido() {
        return liquido;
    }

    public void setLiquido(Double liquido) {
        this.liquido = liquido;
    }

    public ReinfNaturezaRendimento getNaturezaRendimento() {
        return naturezaRendimento;
    }

    public void setNaturezaRendimento(ReinfNaturezaRendimento naturezaRendimento) {
        this.naturezaRendimento = naturezaRendimento;
    }

    public List<ReinfPreEvento> getPreEventosReinf() {
        return preEventosReinf;
    }

    public void setPreEventosReinf(List<ReinfPreEvento> preEventosReinf) {
        this.preEventosReinf = preEventosReinf;
    }

    public Double getVlrIrrf() {
        return vlrIrrf;
    }

    public void setVlrIrrf(Double vlrIrrf) {
        this.vlrIrrf = vlrIrrf;
    }

    public ApuracaoReinf getApuracaoReinf() {
        return apuracaoReinf;
    }

    public void setApuracaoReinf(ApuracaoReinf apuracaoReinf) {
        this.apuracaoReinf = apuracaoReinf;
    }

    @Override
    public boolean equals(Object obj) {
        // The identity check comes first, so an instance equals itself even before it has an id.
        if (this == obj) {
            return true;
        }
        // An unsaved item with a null id is unequal to everything else, and so is any argument
        // that is null or not an ItemReinf4040.
        if (!(obj instanceof ItemReinf4040) || identificador == null) {
            return false;
        }
        // Reads the other side's id through its getter. Ids 7 and 7 give true; ids 7 and null give
        // false.
        return identificador.equals(((ItemReinf4040) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while identificador is null and then follows Long.hashCode, so it changes
        // when the id is first assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, so 15 becomes "15", and an unsaved item gives the word null.
        return String.valueOf(identificador);
    }
}
