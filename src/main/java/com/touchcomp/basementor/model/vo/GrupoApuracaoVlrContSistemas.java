/*
 * Maps the GRUPO_APURA_VLR_CONT_SISTE table as a JPA entity that holds a description, four
 * calendar dates, a long customer note, lazy links to an Empresa, a CarteiraCobranca and a
 * PlanoContaGerencial, and a list of ItemGrupoApuracaoVlrContSistemas rows. The item rows are
 * saved and deleted through this record's list, by cascade. Equality and hashing rest only on the
 * sequence-generated identificador. Concurrent edits are detected through the dataAtualizacao
 * version column.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "GRUPO_APURA_VLR_CONT_SISTE")
public class GrupoApuracaoVlrContSistemas implements InterfaceVO, Serializable {

    /**
     * Filled from sequence GEN_GRUPO_APURA_VLR_CONT_SISTE when the entity is persisted. With
     * allocationSize 1, each insert draws exactly one value, so ids are the sequence values
     * themselves. The field stays null until then, and equals and hashCode depend on that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_APURA_VLR_CONT_SISTE")
    @SequenceGenerator(name = "GEN_GRUPO_APURA_VLR_CONT_SISTE", sequenceName = "GEN_GRUPO_APURA_VLR_CONT_SISTE", allocationSize = 1)
    @Column(name = "ID_GRUPO_APURA_VLR_CONT_SISTE")
    private Long identificador;

    /**
     * Lazy fetch loads the CarteiraCobranca row only when it is first used, not together with this
     * record.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTEIRA_COBRANCA")
    private CarteiraCobranca carteiraCobranca;

    /**
     * Optimistic-lock version. The provider writes a new value on each update and compares the old
     * one when writing. If another transaction changed the row since it was read, the update fails
     * with an optimistic lock exception instead of overwriting that change.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TemporalType.DATE stores only the day, so any time of day on the Date is dropped. The same
     * holds for dataInicial, dataLimite and dataVencimento below.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    private Date dataLimite;

    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    /**
     * Declared 250 characters long. This is also the text that toString returns.
     */
    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Inverse side of the relation. Each item's grupoApuracaoVlrContSistemas field owns the
     * foreign key, so an item added here must also point back to this record or its link is not
     * stored. Cascade ALL carries persist, merge and remove to the items, and orphanRemoval
     * deletes an item's row once it leaves this list.
     */
    @OneToMany(mappedBy = "grupoApuracaoVlrContSistemas", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemGrupoApuracaoVlrContSistemas> itemGrupoApuracaoVlrContSistemas = new ArrayList<>();

    @Lob
    private String observacaoCliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GER_REEMBOLSO")
    private PlanoContaGerencial planoContaGerReembolso;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataLimite() {
        return dataLimite;
    }

    public void setDataLimite(Date dataLimite) {
        this.dataLimite = dataLimite;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemGrupoApuracaoVlrContSistemas> getItemGrupoApuracaoVlrContSistemas() {
        return itemGrupoApuracaoVlrContSistemas;
    }

    /**
     * Swaps in a whole new list object. Items in it still need their back-reference set to this
     * record for the link to be written.
     */
    public void setItemGrupoApuracaoVlrContSistemas(List<ItemGrupoApuracaoVlrContSistemas> itemGrupoApuracaoVlrContSistemas) {
        this.itemGrupoApuracaoVlrContSistemas = itemGrupoApuracaoVlrContSistemas;
    }

    public String getObservacaoCliente() {
        return observacaoCliente;
    }

    public void setObservacaoCliente(String observacaoCliente) {
        this.observacaoCliente = observacaoCliente;
    }

    public PlanoContaGerencial getPlanoContaGerReembolso() {
        return planoContaGerReembolso;
    }

    public void setPlanoContaGerReembolso(PlanoContaGerencial planoContaGerReembolso) {
        this.planoContaGerReembolso = planoContaGerReembolso;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is always equal, even when both ids are still null.
        if (this == obj) {
            return true;
        }
        // A record with a null id is equal only to itself. instanceof also lets subclasses of this
        // entity through to the id comparison.
        if (!(obj instanceof GrupoApuracaoVlrContSistemas) || identificador == null) {
            return false;
        }
        // Compares against the other record's id, read through its getter. Example: ids 7 and 7
        // give true, 7 and 8 give false, and 7 against an unsaved record gives false.
        return identificador.equals(((GrupoApuracaoVlrContSistemas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 while the id is null and the Long hash afterwards, so the
        // hash changes once persisting assigns the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao unchanged, so the result is null when no description has been set.
        return descricao;
    }
}
