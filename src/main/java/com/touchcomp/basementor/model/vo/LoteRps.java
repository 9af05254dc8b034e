/*
 * JPA entity for table LOTE_RPS, a lot that collects Rps records for one Empresa and one
 * EnderecoWebServNFSe and stores the protocoloEnvio string. Each Rps owns the link through its
 * loteRps field, while cascade and orphanRemoval make the lot's persistence operations reach every
 * listed Rps. A Timestamp version column guards concurrent updates. Equality, hashing and toString
 * use only the sequence id.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "LOTE_RPS")
public class LoteRps implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOTE_RPS")
    @SequenceGenerator(name = "GEN_LOTE_RPS", sequenceName = "GEN_LOTE_RPS", allocationSize = 1)
    @Column(name = "ID_LOTE_RPS")
    private Long identificador;

    /**
     * The provider sets this optimistic-lock version and compares it on each update. A write based
     * on a stale copy fails with an OptimisticLockException instead of overwriting newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stored with time of day, unlike dataEmissao, whose DATE mapping drops the time portion.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    /**
     * Lazy, so the Empresa is fetched on first access, which needs an open persistence context.
     * The same holds for enderecoWebNFse.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ENDERECO_WEB_N_FSE")
    private EnderecoWebServNFSe enderecoWebNFse;

    /**
     * length 100 only sizes the generated column, and this class does not check the string length.
     */
    @Column(length = 100)
    private String protocoloEnvio;

    /**
     * Because of mappedBy, the foreign key is written from each Rps's loteRps field. Adding an Rps
     * here without setting its loteRps leaves the column unset, and removing one deletes that Rps
     * on flush.
     */
    @OneToMany(mappedBy = "loteRps", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<Rps> rps = new ArrayList<>();

    /**
     * Set independently of rps. Nothing here keeps it equal to rps.size(), and a Short holds at
     * most 32767.
     */
    private Short quantidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public EnderecoWebServNFSe getEnderecoWebNFse() {
        return enderecoWebNFse;
    }

    public void setEnderecoWebNFse(EnderecoWebServNFSe enderecoWebNFse) {
        this.enderecoWebNFse = enderecoWebNFse;
    }

    public String getProtocoloEnvio() {
        return protocoloEnvio;
    }

    public void setProtocoloEnvio(String protocoloEnvio) {
        this.protocoloEnvio = protocoloEnvio;
    }

    public List<Rps> getRps() {
        return rps;
    }

    public void setRps(List<Rps> rps) {
        this.rps = rps;
    }

    public Short getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Short quantidade) {
        this.quantidade = quantidade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A lot with a null id equals only itself.
        if (!(obj instanceof LoteRps) || identificador == null) {
            return false;
        }
        return identificador.equals(((LoteRps) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 until the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Id as text, or "null" when unsaved.
        return String.valueOf(identificador);
    }
}
