-- The central database's tables; load it into the database that database_config.json names.
CREATE TABLE IF NOT EXISTS api_keys (
    player_id VARCHAR(36) NOT NULL,
    api_key VARCHAR(64) NOT NULL
);

CREATE TABLE IF NOT EXISTS chat_logs (
    log_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    player_id VARCHAR(36) NOT NULL,
    chat_mode ENUM('LOCAL', 'GLOBAL') NOT NULL,
    chat_result ENUM('SUCCESS', 'FILTERED_PROFANITY') NOT NULL
);

CREATE TABLE IF NOT EXISTS experience_entries (
    player_id VARCHAR(36) NOT NULL,
    experience_amount INT NOT NULL
);

CREATE TABLE IF NOT EXISTS partnerships (
    partner_name VARCHAR(64) NOT NULL,
    status ENUM('ACTIVE', 'ENDED') NOT NULL,
    created_date DATE NOT NULL,
    discord_id VARCHAR(32) NOT NULL,
    partnered_users TEXT NOT NULL,
    partnered_player_ids TEXT NOT NULL,
    partnered_user_ids TEXT NOT NULL
);

CREATE TABLE IF NOT EXISTS sessions (
    player_id VARCHAR(36) NOT NULL,
    start DATETIME NOT NULL,
    end DATETIME NOT NULL
);

CREATE TABLE IF NOT EXISTS game_instances (
    uuid VARCHAR(36) NOT NULL,
    started_at DATETIME NOT NULL,
    ended_at DATETIME NOT NULL
);

CREATE TABLE IF NOT EXISTS game_participants (
    player_id VARCHAR(36) NOT NULL,
    instance_uuid VARCHAR(36) NOT NULL
);

CREATE TABLE IF NOT EXISTS statistic_events (
    player_id VARCHAR(36) NOT NULL,
    game ENUM('BRAWL', 'DUEL') NOT NULL,
    cause VARCHAR(64) NOT NULL,
    value INT NOT NULL
);
